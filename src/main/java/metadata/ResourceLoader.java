/*
 * Opens a classpath resource by name, resolved the way Class.getResourceAsStream resolves it. When
 * the resource is absent it logs a warning and returns null; otherwise the caller owns the stream
 * and must close it.
 */
package metadata;

import java.io.InputStream;
import java.util.logging.Level;
import java.util.logging.Logger;

public final class ResourceLoader {
   public static final Logger logger = Logger.getLogger(ResourceLoader.class.getName());

   public ResourceLoader() {
      super();
   }

   public final InputStream openResource(String fileName) {
      InputStream inputStream = ResourceLoader.class.getResourceAsStream(fileName);
      if (inputStream == null) {
         logger.log(Level.WARNING, "File " + fileName + " not found");
      }

      return inputStream;
   }
}
