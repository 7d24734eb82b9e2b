/*
 * Saves a list to a named file with Java object serialization and reads it back. Both directions
 * get their streams from a FileHelper built from the given Context, and the delete methods use
 * that helper's getPDSKCachePath directory. A read returns null when anything fails, when the list
 * is empty, or when the first element's runtime class differs from the class given at
 * construction. Writes are synchronized on the instance, so two stores through the same object
 * cannot interleave, and they report success as a boolean.
 */
package com.dranotix.tickets.datastore;

import android.content.Context;

import com.dranotix.tickets.datastore.file.FileHelper;
import com.dranotix.tickets.datastore.file.FileHelperImpl;
import com.dranotix.tickets.util.Log;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InvalidClassException;
import java.io.NotSerializableException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.util.List;

public class TmxListDataStorage<E> {

    private static final String TAG = TmxListDataStorage.class.getSimpleName();

    private Context mContext;
    private final FileHelper fileHelper;
    /**
     * Compared for exact equality with the first element's runtime class on read, so an element of
     * a subclass does not match.
     */
    private Class<?> elementClass;

    public TmxListDataStorage(Context context, Class<?> elementClass) {
        mContext = context;
        this.elementClass = elementClass;
        fileHelper = new FileHelperImpl(mContext);
    }

    /**
     * Depth-first: children are removed before their directory, because File.delete fails on a
     * non-empty directory. The boolean results of delete are ignored.
     */
    private void deleteRecursive(File fileOrDirectory) {
        if (fileOrDirectory.isDirectory()) {
            for (File child : fileOrDirectory.listFiles()) {
                deleteRecursive(child);
            }
        }
        fileOrDirectory.delete();
    }

    public void deleteAllFiles() {
        String path = fileHelper.getPDSKCachePath();
        File clusterDir = new File(path);
        // This removes the cache directory itself as well as everything inside it.
        deleteRecursive(clusterDir);
    }

    public void deleteFile(String fileName) {
        String path = fileHelper.getPDSKCachePath();
        File eventFile = new File(path, fileName);
        if (eventFile.exists()) {
            eventFile.delete();
        }
    }

    @SuppressWarnings("unchecked")
    public List<E> getLatestKnownDataFromLocalFile(String filename) {
        // Stays null if any step below throws, which skips the class check and makes the method
        // return null.
        List<E> toReturn = null;
        FileInputStream fileInputStream = null;
        ObjectInputStream objectInputStream = null;

        try {
            Log.d(TAG, "serialized filename to read: " + filename);
            fileInputStream = fileHelper.getFileInputStream(filename);

            objectInputStream = new ObjectInputStream(fileInputStream);
            Object obj = objectInputStream.readObject();
            Log.d(TAG, "read serialized filename : " + filename);
            // The cast is unchecked because of erasure; element types are only tested through the
            // first element below.
            toReturn = (List<E>) obj;

        } catch (FileNotFoundException e) {
            Log.e(TAG, "File not found: " + filename);
        } catch (Exception ex) {
            Log.e(TAG, "Exception reading file: " + filename);
        } finally {
            // The object stream wraps the file stream, so it is closed first; the second close
            // then acts on an already closed stream.
            try {
                if (objectInputStream != null) {
                    objectInputStream.close();
                }
                if (fileInputStream != null) {
                    fileInputStream.close();
                }
            } catch (IOException e) {
                Log.e(TAG, "Can't close file: " + filename);
            }
        }

        // Only hand back the list if its elements are of the expected class
        if (toReturn != null && !toReturn.isEmpty()) {
            try {
                // Only index 0 is checked. For example, a list [A, B] with elementClass A is
                // returned as is. A null first element throws NullPointerException, which the
                // catch below logs before the method returns null.
                if (toReturn.get(0).getClass().equals(elementClass)) {
                    return toReturn;
                } else {
                    Log.e(TAG, "Element Class is invalid! " + filename);
                }
            } catch (Exception e) {
                Log.e(TAG, "Other Exception: " + filename);
            }
        }

        return null;
    }

    /**
     * Returns false when opening or writing throws an IOException or one of its subclasses.
     */
    public synchronized boolean storeLatestDataToLocalFile(List<E> entity, String filename) {
        FileOutputStream fileOutputStream = null;
        ObjectOutputStream objectOutputStream = null;

        try {
            Log.d(TAG, "serialized filename to write: " + filename);
            fileOutputStream = fileHelper.getFileOutputStream(filename);
            objectOutputStream = new ObjectOutputStream(fileOutputStream);
            objectOutputStream.writeObject(entity);
            Log.d(TAG, "wrote serialized filename : " + filename);
        } catch (FileNotFoundException e) {
            Log.e(TAG, "File not found: " + filename);
            return false;
        } catch (InvalidClassException invalidClassException) {
            Log.e(TAG, "Serializing class is wrong: " + filename);
            return false;
        } catch (NotSerializableException notSerializableException) {
            Log.e(TAG, "Cache file cannot be serialized:" + filename);
            return false;
        } catch (IOException e) {
            Log.e(TAG, "Can't open file: " + filename);
            return false;
        } finally {
            try {
                if (objectOutputStream != null) {
                    objectOutputStream.close();
                }
                if (fileOutputStream != null) {
                    fileOutputStream.close();
                }
            } catch (IOException e) {
                Log.e(TAG, "Can't close file: " + filename);
            }
        }

        // Also reached when only the close calls failed, because those failures are logged and not
        // reported to the caller.
        return true;
    }
}
