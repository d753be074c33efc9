/*
 * A download callback that turns a downloaded weights file into a ScoringModel and then fetches
 * each task's rule file. loadRules parses the file into named float tensors, renames them through
 * ScoringModel.keyMapping and builds the model. For each task, it then either passes the rule file
 * straight to a RuleFileCallback or starts a DownloadTask for it. Any parse, rename or model
 * failure leaves no model, and then no task is processed.
 */
package app.sdk;

import java.io.DataInputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.InputStream;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.FloatBuffer;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;

import io.sentry.instrumentation.file.SentryFileInputStream;

import org.json.JSONArray;
import org.json.JSONObject;

public final class SlaveRuleLoader implements DownloadTask.Callback {
    /**
     * These are the tasks whose rule files use this model; every element is cast to
     * RuleModels.Task, so any other element type throws.
     */
    public final List slaves;

    public SlaveRuleLoader(ArrayList arrayList) {
        this.slaves = arrayList;
    }

    @Override
    public final void loadRules(File file) {
        List slaves = this.slaves;
        Intrinsics.checkNotNullParameter(slaves, "$slaves");
        Intrinsics.checkNotNullParameter(file, "file");
        HashMap model = ScoringModel.keyMapping;
        ModelFiles files = ModelFiles.INSTANCE;
        HashMap hashMap = null;
        // When ModelFiles is flagged as crashing, parsing is skipped and hashMap stays null.
        if (!CrashShield.isObjectCrashing(ModelFiles.class)) {
            try {
                InputStream fileInputStream = SentryFileInputStream.Factory.create(new FileInputStream(file), file);
                int available = fileInputStream.available();
                DataInputStream dataInputStream = new DataInputStream(fileInputStream);
                byte[] bArr = new byte[available];
                dataInputStream.readFully(bArr);
                dataInputStream.close();
                // Layout: 4-byte little-endian JSON length, JSON of tensor shapes, then the float data
                if (available >= 4) {
                    ByteBuffer wrap = ByteBuffer.wrap(bArr, 0, 4);
                    wrap.order(ByteOrder.LITTLE_ENDIAN);
                    // i is the JSON header length; for example, header bytes 0A 00 00 00 give 10,
                    // and the file must then hold at least 14 bytes.
                    int i = wrap.getInt();
                    int i2 = 4;
                    if (available >= 4 + i) {
                        JSONObject jSONObject = new JSONObject(new String(bArr, 4, i, TextCharsets.UTF_8));
                        JSONArray names = jSONObject.names();
                        // Names are sorted so tensors are read in a fixed order, independent of
                        // the JSON object's key order.
                        String[] strArr = new String[names.length()];
                        int length = strArr.length;
                        int i3 = 0;
                        while (true) {
                            if (i3 >= length) {
                                break;
                            }
                            int i4 = i3 + 1;
                            strArr[i3] = names.getString(i3);
                            i3 = i4;
                        }
                        if (strArr.length > 1) {
                            Arrays.sort(strArr);
                        }
                        HashMap hashMap2 = new HashMap();
                        int length2 = strArr.length;
                        int i5 = 0;
                        while (true) {
                            if (i5 >= length2) {
                                // hashMap is assigned only when every tensor fits; an early exit
                                // leaves it null.
                                hashMap = hashMap2;
                                break;
                            }
                            String str = strArr[i5];
                            i5++;
                            if (str != null) {
                                JSONArray jSONArray = jSONObject.getJSONArray(str);
                                int[] iArr = new int[jSONArray.length()];
                                int length3 = iArr.length;
                                int i6 = 0;
                                // i7 is the product of the shape's dimensions, which is the
                                // tensor's float count; for example, shape [2, 3] gives 6 floats,
                                // or 24 bytes.
                                int i7 = 1;
                                while (i6 < length3) {
                                    int i8 = i6 + 1;
                                    int i9 = jSONArray.getInt(i6);
                                    iArr[i6] = i9;
                                    i7 *= i9;
                                    i6 = i8;
                                }
                                // i2 advances by each tensor's byte size, and the slice read is
                                // the i10 bytes ending at i2.
                                int i10 = i7 * 4;
                                i2 += i10;
                                // A tensor that runs past the end of the file exits the loop
                                // without assigning hashMap, so the whole file is dropped, not
                                // just that tensor.
                                if (i2 > available) {
                                    break;
                                }
                                ByteBuffer wrap2 = ByteBuffer.wrap(bArr, i2 - i10, i10);
                                wrap2.order(ByteOrder.LITTLE_ENDIAN);
                                Tensor tensor = new Tensor(iArr);
                                FloatBuffer asFloatBuffer = wrap2.asFloatBuffer();
                                float[] fArr = tensor.data;
                                // The floats are read little-endian into tensor.data, which must
                                // hold at least i7 values.
                                asFloatBuffer.get(fArr, 0, i7);
                                hashMap2.put(str, tensor);
                            }
                        }
                    }
                }
            } catch (Exception unused) {
            } catch (Throwable th) {
                // Ordinary exceptions are swallowed by the catch above and yield no model; any
                // other throwable is reported here to CrashShield.
                CrashShield.handleThrowable(ModelFiles.class, th);
            }
        }
        // Keys are renamed through the model's key mapping; a key mapped to null discards the whole result
        HashMap renamed = null;
        // Renaming runs only after a complete parse.
        if (hashMap != null) {
            renamed = new HashMap();
            Map mapping;
            if (!CrashShield.isObjectCrashing(ScoringModel.class)) {
                try {
                    mapping = ScoringModel.keyMapping;
                } catch (Throwable th) {
                    CrashShield.handleThrowable(ScoringModel.class, th);
                    mapping = null;
                }
            } else {
                mapping = null;
            }
            for (Map.Entry entry : (Set<Map.Entry>) hashMap.entrySet()) {
                String key = (String) entry.getKey();
                // Keys absent from the mapping keep their names, and so does every key when the
                // mapping is unavailable.
                if (mapping != null && mapping.containsKey(entry.getKey())) {
                    key = (String) mapping.get(entry.getKey());
                    if (key == null) {
                        renamed = null;
                        break;
                    }
                }
                // If two keys rename to the same name, the later entry in HashMap iteration order
                // overwrites the earlier one.
                renamed.put(key, entry.getValue());
            }
        }
        ScoringModel ruleModel = null;
        if (renamed != null) {
            try {
                // An exception from the ScoringModel constructor is swallowed, which means no task
                // is processed.
                ruleModel = new ScoringModel(renamed);
            } catch (Exception unused2) {
                ruleModel = null;
            }
        }
        if (ruleModel != null) {
            Iterator it = slaves.iterator();
            while (it.hasNext()) {
                RuleModels.Task task = (RuleModels.Task) it.next();
                StringBuilder sb = new StringBuilder();
                sb.append(task.name);
                sb.append('_');
                // The rule file name joins the task name, an underscore, then the version and
                // "_rule" through appendAndToString.
                String fileName = StringBuilderUtils.appendAndToString(sb, task.version, "_rule");
                RuleFileCallback callback = new RuleFileCallback(task, ruleModel);
                File file2 = new File(ModelFiles.getDirectory(), fileName);
                String str2 = task.ruleUrl;
                // Without a URL, or when the file already exists, the callback runs at once on
                // this thread with that file, whether or not it exists; otherwise a DownloadTask
                // is started with the URL, the target file and the callback.
                if (str2 == null || file2.exists()) {
                    callback.loadRules(file2);
                } else {
                    new DownloadTask(str2, file2, callback).execute(new String[0]);
                }
            }
        }
    }
}
