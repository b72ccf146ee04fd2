/*
 * Wraps a File as a Glide resource by handing it to DirectResource.
 */
package file;

import java.io.File;

import app.transform.DirectResource;

public class FileFetcher extends DirectResource<File> {
  public FileFetcher(File file) {
    super(file);
  }
}
