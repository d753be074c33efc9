package app.sdk

import androidx.recyclerview.widget.RecyclerView

/** The base of the app's list adapters: a RecyclerView adapter whose subclasses supply rows, ids and holders. */
abstract class BaseListAdapter<VH : RecyclerView.ViewHolder> : RecyclerView.Adapter<VH>()
