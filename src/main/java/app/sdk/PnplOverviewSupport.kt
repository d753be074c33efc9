package app.sdk

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.minolia.douughapp.widget.pageheader.PageHeaderAppBarLayout

/** The pay-later overview's names: its error sheets and its flyups. */
typealias PaylaterFlyupCollector = ErrorDialogLauncher
typealias FlyupBottomSheet = InformationalBottomSheetDialogFragment

/** A page's list: its rows one under another. */
fun setup(list: RecyclerView) {
    list.layoutManager = LinearLayoutManager(list.context)
}

/** The page header lifts once [list], the list under it, is scrolled. */
fun attach(header: PageHeaderAppBarLayout, list: RecyclerView) = header.bindScrollingContent(list)
