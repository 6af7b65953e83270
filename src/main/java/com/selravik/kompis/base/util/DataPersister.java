package com.selravik.kompis.base.util;

import android.content.Context;

import com.google.gson.Gson;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStreamWriter;
import java.io.Reader;
import java.io.Writer;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import timber.log.Timber;

/**
 * Stores Persistable objects as JSON files, one per persistable id, in a folder of the app's
 * private files.
 */
public class DataPersister<T extends Persistable> {

    private static final Gson GSON = new Gson();

    private final File mFolder;
    private final Class<T> mClass;

    public DataPersister(Context context, String folderName, Class<T> persistableClass) {
        mFolder = new File(context.getFilesDir(), folderName);
        mClass = persistableClass;
    }

    /**
     * Reads every stored object, oldest file first. A file that can't be read gives a null entry.
     */
    public synchronized List<T> load() {
        List<T> result = new ArrayList<>();
        File[] files = mFolder.listFiles();
        if (files == null) {
            return result;
        }
        Arrays.sort(files, (a, b) -> Long.compare(a.lastModified(), b.lastModified()));
        for (File file : files) {
            try (Reader reader = new InputStreamReader(new FileInputStream(file), StandardCharsets.UTF_8)) {
                result.add(GSON.fromJson(reader, mClass));
            } catch (Exception e) {
                Timber.w(e, "Unable to read %s", file);
                result.add(null);
            }
        }
        return result;
    }

    /**
     * Writes the object under its persistable id, replacing an earlier one with the same id. A
     * null object is not written.
     */
    public synchronized void save(T persistable) throws IOException {
        if (persistable == null) {
            return;
        }
        if (!mFolder.isDirectory() && !mFolder.mkdirs()) {
            throw new IOException("Unable to create " + mFolder);
        }
        File file = new File(mFolder, fileName(persistable.getPersistableId()));
        try (Writer writer = new OutputStreamWriter(new FileOutputStream(file), StandardCharsets.UTF_8)) {
            GSON.toJson(persistable, mClass, writer);
        }
    }

    /**
     * Deletes every stored object.
     */
    public synchronized void reset() {
        File[] files = mFolder.listFiles();
        if (files != null) {
            for (File file : files) {
                if (!file.delete()) {
                    Timber.w("Unable to delete %s", file);
                }
            }
        }
    }

    private static String fileName(String id) {
        return String.valueOf(id).replaceAll("[^A-Za-z0-9._-]", "_") + ".json";
    }
}
