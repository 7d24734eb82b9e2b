/*
 * Reads a serialized metadata collection from a stream and returns its entries. A null stream
 * yields an empty list. An unreadable stream or an empty collection throws IllegalStateException.
 * The stream is closed on every path, and close failures are logged and swallowed, so they never
 * replace the result or the original exception.
 */
package metadata;

import java.io.IOException;
import java.io.InputStream;
import java.io.ObjectInputStream;
import java.util.Collections;
import java.util.List;
import java.util.logging.Level;
import java.util.logging.Logger;

import metadatamodel.MetadataCollection;
import metadatamodel.MetadataEntry;

public final class MetadataParser {
   public static final Logger logger = Logger.getLogger(MetadataParser.class.getName());

   public MetadataParser() {
      super();
   }

   public static List parseMetadata(InputStream inputStream) {
      if (inputStream == null) {
         return Collections.emptyList();
      }

      ObjectInputStream objInputStream = null;
      try {
         try {
            // The ObjectInputStream constructor reads the stream header and can throw IOException.
            // When it does, objInputStream stays null and the finally block closes the raw stream
            // instead.
            objInputStream = new ObjectInputStream(inputStream);
            MetadataCollection collection = new MetadataCollection();
            collection.readExternal(objInputStream);
            // An empty collection is treated as a parse failure, not as a valid empty result.
            if (collection.getMetadataList().isEmpty()) {
               throw new IllegalStateException("Empty metadata");
            }

            List<MetadataEntry> metadataList = collection.getMetadataList();
            return metadataList;
         } catch (IOException e) {
            throw new IllegalStateException("Unable to parse metadata file", e);
         }
      } finally {
         // Close the object stream when it was opened, otherwise the raw input stream
         if (objInputStream != null) {
            try {
               objInputStream.close();
            } catch (IOException e) {
               logger.log(Level.WARNING, "Error closing input stream (ignored)", e);
            }
         } else {
            try {
               inputStream.close();
            } catch (IOException e) {
               logger.log(Level.WARNING, "Error closing input stream (ignored)", e);
            }
         }
      }
   }
}
