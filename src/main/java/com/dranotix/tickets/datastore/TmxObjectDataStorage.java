/*
 * Saves a single object to a named file with Java serialization and reads it back. Streams come
 * from a FileHelper made from the Context, and deletions use its getPDSKCachePath directory. A
 * read returns the deserialized object cast to E. It returns null when the helper gives no stream
 * or when any exception occurs, with a separate log message for each exception type. A write
 * returns false for the caught IO failures and true otherwise. Unlike the list storage, reads do
 * no class check and writes are not synchronized.
 */
package com.dranotix.tickets.datastore;

import android.content.Context;
import android.text.TextUtils;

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
import java.io.OptionalDataException;
import java.io.StreamCorruptedException;

public class TmxObjectDataStorage<E> {

    private static final String TAG = TmxObjectDataStorage.class.getSimpleName();

    private Context mContext;
    private final FileHelper fileHelper;

    public TmxObjectDataStorage(Context context) {
        mContext = context;
        fileHelper = new FileHelperImpl(mContext);
    }

    /**
     * Children are deleted first so the directory is empty when its own delete runs; only
     * deletions that succeed are logged.
     */
    private void deleteRecursive(File fileOrDirectory) {
        if (fileOrDirectory.isDirectory()) {
            for (File child : fileOrDirectory.listFiles()) {
                deleteRecursive(child);
            }
        }
        if (fileOrDirectory.delete()) {
            Log.d(TAG, "Deleting file: " + fileOrDirectory.getName());
        }
    }

    public void deleteAllFiles() {
        String path = fileHelper.getPDSKCachePath();
        File clusterDir = new File(path);
        deleteRecursive(clusterDir);
    }

    public void deleteFile(String filePath, String fileName) {
        // filePath is only tested for being null or empty; the file removed is fileName resolved
        // against the cache directory.
        if(TextUtils.isEmpty(filePath) || TextUtils.isEmpty(fileName)) {
            Log.e(TAG, "Path or file name is empty or null.");
            return;
        }

        String path = fileHelper.getPDSKCachePath();
        File eventFile = new File(path, fileName);

        // File.delete signals failure by returning false, which is ignored here; only a thrown
        // SecurityException is logged.
        try {
            eventFile.delete();
        } catch (SecurityException e) {
            Log.e(TAG, "Failed to delete file: " + eventFile.getAbsolutePath());
        }
    }

    @SuppressWarnings("unchecked")
    public E getLatestKnownDataFromLocalFile(String filename) {
        E toReturn;
        FileInputStream fileInputStream = null;
        ObjectInputStream objectInputStream = null;

        try {
            Log.d(TAG, "serialized filename to read: " + filename);
            fileInputStream = fileHelper.getFileInputStream(filename);
            // A null stream from the helper skips deserialization and falls through to the final
            // return null.
            if(fileInputStream != null) {
                objectInputStream = new ObjectInputStream(fileInputStream);
                Object obj = objectInputStream.readObject();
                Log.d(TAG, "read serialized filename : " + filename);
                // Unchecked under erasure, so a wrong type does not fail here; a
                // ClassCastException appears only where the caller uses the value as a concrete
                // type.
                toReturn = (E) obj;
                return toReturn;
            }
        } catch (FileNotFoundException e) {
            // The subclass catches (FileNotFound, InvalidClass, StreamCorrupted, OptionalData)
            // must stay above IOException, otherwise they would be unreachable and the code would
            // not compile.
            Log.e(TAG, "File not found: " + filename, e);
        } catch (InvalidClassException invalidClassException) {
            Log.e(TAG, "Cache file has wrong class structure: " + filename, invalidClassException);
        }catch (ClassNotFoundException classNotFoundException) {
            Log.e(TAG, "Class not found"+filename,classNotFoundException);
        }catch (StreamCorruptedException streamCorruptedException) {
            Log.e(TAG, "Stream is corrupted"+filename,streamCorruptedException);
        }catch (OptionalDataException optionalDataException){
            Log.e(TAG, "primitive class found instead of object in cached object: "+ filename, optionalDataException);
        }catch (IllegalArgumentException illegalArgumentException){
            Log.e(TAG, "Error filling cache class: "+ filename, illegalArgumentException);
        } catch (IOException e) {
            Log.e(TAG, "Can't open file: " + filename, e);
        } catch (Exception ex) {
            Log.e(TAG, "Other Exception: " + filename, ex);
        } finally {
            // The finally block runs even after the return inside the try, so the streams are
            // closed on success too.
            Log.d(TAG, "FileName : " + filename);
            try {
                if (objectInputStream != null) {
                    objectInputStream.close();
                }
                if (fileInputStream != null) {
                    fileInputStream.close();
                }
            } catch (IOException e) {
                Log.e(TAG, "Can't close file: " + filename, e);
            }
        }

        // Reached after any caught exception or when no stream was available.
        return null;
    }

    public boolean storeLatestDataToLocalFile(E entity, String filename) {
        FileOutputStream fileOutputStream = null;
        ObjectOutputStream objectOutputStream = null;

        try {
            Log.d(TAG, "serialized filename to write: " + filename);
            fileOutputStream = fileHelper.getFileOutputStream(filename);
            objectOutputStream = new ObjectOutputStream(fileOutputStream);
            // Serializes the whole object graph reachable from entity. Any member that is not
            // Serializable causes NotSerializableException, which the catch below turns into
            // false.
            objectOutputStream.writeObject(entity);
            Log.d(TAG, "wrote serialized filename : " + filename);
        } catch (FileNotFoundException e) {
            Log.e(TAG, "File not found: " + filename, e);
            return false;
        } catch (InvalidClassException invalidClassException) {
            Log.e(TAG, "Cache file has wrong class structure: " + filename, invalidClassException);
            return false;
        } catch (NotSerializableException notSerializableException) {
            Log.e(TAG, "Cache file cannot be serialized:" + filename, notSerializableException);
            return false;
        } catch (IOException e) {
            Log.e(TAG, "Can't open file: " + filename, e);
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
                Log.e(TAG, "Can't close file: " + filename, e);
            }
        }

        // Also returned when only closing failed, because close errors are logged and not reported
        // to the caller.
        return true;
    }
}
