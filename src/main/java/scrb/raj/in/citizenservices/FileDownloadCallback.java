package scrb.raj.in.citizenservices;

import g.c0;
import g.e_2;
import g.f_2;

import h.d_2;
import h.m;

import java.io.File;
import java.io.IOException;

import scrb.raj.in.citizenservices.pojo.CerfewPassUserInfo;
import scrb.raj.in.citizenservices.utils.AppUtils;

// Writes the downloaded file to local storage and opens it on the UI thread.
class FileDownloadCallback implements f_2 {
  /**
   * Runs on the HTTP callback thread; all UI work goes through the activity.
   */
  final ActivityPersonDetail outer;
  final String fileName;
  final CerfewPassUserInfo.FileList fileItem;

  FileDownloadCallback(ActivityPersonDetail outer, String fileName, CerfewPassUserInfo.FileList fileItem) {

    this.outer = outer;
    this.fileName = fileName;
    this.fileItem = fileItem;
  }

  @Override
  public void a(e_2 call, IOException e) {
    outer.showToast(AppUtils.getErrorMessage(e));
  }

  @Override
  public void a(e_2 call, c0 response) {
    try {
      File file = new File(AppUtils.getDownloadPath(fileName));

      d_2 dest = m.a(m.b(file));
      // Writes the whole body to the file. An existing file with the same name is overwritten.
      dest.a(response.c().m());
      dest.close();
      // The file is opened only after the stream is closed, so the viewer sees the complete file.
      outer.runOnUiThread(new DownloadCompleteRunnable(this, file));
    } catch (Exception e) {
      // A failed write shows an error but does not hide the progress view.
      outer.showToast(AppUtils.getErrorMessage(e));
    }
  }
}
