/*
 * Runs on the UI thread after a successful download: it stops the progress overlay, stores the
 * written file's path on the pass item and opens the file through the activity.
 */
package scrb.raj.in.citizenservices;

import java.io.File;

class DownloadCompleteRunnable implements Runnable {
  final FileDownloadCallback callback;
  final File file;

  DownloadCompleteRunnable(FileDownloadCallback callback, File file) {

    this.callback = callback;
    this.file = file;
  }

  @Override
  public void run() {
    callback.activity.hideProgress();
    callback.fileItem.setLocalPath(file.getPath());
    callback.activity.openFile(callback.fileItem);
  }
}
