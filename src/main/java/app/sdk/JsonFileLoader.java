/*
 * Reads a JSON file on whichever thread runs this Runnable, joins its lines, parses the text into
 * a JSONObject and hands that, with the listener and context, to JsonConfigParser.parse. Any read
 * or parse failure ends the run quietly, so the listener gets nothing.
 */
package app.sdk;

import android.content.Context;
import android.text.TextUtils;

import io.sentry.instrumentation.file.SentryFileReader;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.IOException;

import org.json.JSONException;
import org.json.JSONObject;

public final class JsonFileLoader implements Runnable {
    public final Context context;
    public final String filePath;
    public final AdConfigOwner listener;

    public JsonFileLoader(String str, AdConfigOwner adConfigOwner, Context context) {
        this.filePath = str;
        this.listener = adConfigOwner;
        this.context = context;
    }

    @Override // java.lang.Runnable
    public final void run() {
        try {
            StringBuilder sb = new StringBuilder();
            File file = new File(this.filePath);
            // Opening a missing file throws FileNotFoundException, an IOException, which the catch
            // below absorbs.
            BufferedReader bufferedReader = new BufferedReader(new SentryFileReader(file));
            while (true) {
                String line = bufferedReader.readLine();
                if (line == null) {
                    break;
                } else {
                    // Line breaks are dropped as lines are joined; JSON needs none between tokens.
                    sb.append(line);
                }
            }
            bufferedReader.close();
            // Trimming drops outer whitespace; empty or non-object text throws JSONException,
            // which is caught.
            JSONObject jsonObject = new JSONObject(sb.toString().trim());
            if (TextUtils.isEmpty(jsonObject.toString())) {
                throw new FileNotFoundException();
            }
            JsonConfigParser.parse(jsonObject, this.listener, this.context);
        } catch (IOException | JSONException e) {
            // Read and parse failures are ignored.
        }
    }
}
