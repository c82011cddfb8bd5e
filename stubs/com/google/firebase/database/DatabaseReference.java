/*
 * Stand-in for the Firebase Realtime Database client (see FirebaseDatabase): a reference to the
 * node at a slash-separated path of the local JSON tree. Listeners are called back on the main
 * thread with the node's current value, or reach onCancelled when the file can't be read. A value
 * listener removed before its call is made gets none.
 */
package com.google.firebase.database;

import android.os.Handler;
import android.os.Looper;

import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonParser;

import java.io.FileReader;
import java.io.Reader;
import java.util.ArrayList;
import java.util.List;

public class DatabaseReference {
    public static final String FILE_PROPERTY = "firebase.database.file";
    private final String path;
    private final List<ValueEventListener> pending = new ArrayList<>();

    DatabaseReference(String path) {
        this.path = path;
    }

    public ValueEventListener addValueEventListener(ValueEventListener listener) {
        addListenerForSingleValueEvent(listener);
        return listener;
    }

    public void removeEventListener(ValueEventListener listener) {
        pending.remove(listener);
    }

    public void addListenerForSingleValueEvent(final ValueEventListener listener) {
        pending.add(listener);
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                if (!pending.remove(listener)) {
                    return;
                }
                JsonElement node;
                try (Reader reader = new FileReader(System.getProperty(FILE_PROPERTY))) {
                    node = JsonParser.parseReader(reader);
                } catch (Exception e) {
                    listener.onCancelled(new DatabaseError(e.toString()));
                    return;
                }
                for (String key : path.split("/")) {
                    if (key.isEmpty()) {
                        continue;
                    }
                    if (node.isJsonObject() && node.getAsJsonObject().has(key)) {
                        node = node.getAsJsonObject().get(key);
                    } else if (node.isJsonArray() && key.matches("\\d+") && Integer.parseInt(key) < node.getAsJsonArray().size()) {
                        node = node.getAsJsonArray().get(Integer.parseInt(key));
                    } else {
                        node = JsonNull.INSTANCE;
                    }
                }
                listener.onDataChange(new DataSnapshot(node));
            }
        });
    }
}
