/*
 * OkHttp callback for a single file download, holding the activity, the target file name and the
 * item to update. On failure it hides the progress overlay and shows the error. On a response it
 * streams the body into the download path for fileName and hands the file to
 * DownloadCompleteRunnable.
 */
package scrb.raj.in.citizenservices;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Response;

import okio.BufferedSink;
import okio.Okio;

import java.io.File;
import java.io.IOException;

import scrb.raj.in.citizenservices.pojo.CerfewPassUserInfo;
import scrb.raj.in.citizenservices.utils.AppUtils;

// Writes the downloaded file to local storage and opens it on the UI thread.
class FileDownloadCallback implements Callback {
  final ActivityPersonDetail activity;
  final String fileName;
  final CerfewPassUserInfo.FileList fileItem;

  FileDownloadCallback(ActivityPersonDetail activity, String fileName, CerfewPassUserInfo.FileList fileItem) {

    this.activity = activity;
    this.fileName = fileName;
    this.fileItem = fileItem;
  }

  @Override
  public void onFailure(Call call, IOException e) {
    activity.hideProgress();
    activity.showToast(AppUtils.getErrorMessage(e));
  }

  @Override
  public void onResponse(Call call, Response response) {
    File file = new File(AppUtils.getDownloadPath(fileName));
    try {
      BufferedSink dest = Okio.buffer(Okio.sink(file));
      try {
        dest.writeAll(response.body().source());
      } finally {
        // Closing in finally releases the file even when the copy fails partway.
        dest.close();
      }
      activity.runOnUiThread(new DownloadCompleteRunnable(this, file));
    } catch (Exception e) {
      // A partial file would later be opened as if it were complete.
      file.delete();
      activity.hideProgress();
      activity.showToast(AppUtils.getErrorMessage(e));
    }
  }
}
