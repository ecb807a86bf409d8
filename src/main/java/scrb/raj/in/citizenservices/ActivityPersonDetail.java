/*
 * Shows one curfew pass holder's details, decoded from a JSON string passed in the "data" extra,
 * and lets the user open the files attached to the pass. A tap on a file goes through
 * checkPermissionAndOpen and then openOrDownloadFile, which either reuses a file already in the
 * download folder or calls downloadFile. downloadFile sends an encrypted request whose
 * FileDownloadCallback writes the file and posts DownloadCompleteRunnable, which calls back into
 * hideProgress and openFile. hideProgress, showToast and openFile are package-visible for those
 * helpers; the first two post to the UI thread because the callback runs on OkHttp's thread.
 */
package scrb.raj.in.citizenservices;

import android.Manifest;
import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.webkit.MimeTypeMap;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.content.FileProvider;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.datainfosys.rajasthanpolice.publicapp.R;
import com.google.gson.Gson;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

import scrb.raj.in.citizenservices.adapters.OneAndOnlyOneAdapter;
import scrb.raj.in.citizenservices.pojo.CerfewPassUserInfo;
import scrb.raj.in.citizenservices.utils.ApiClient;
import scrb.raj.in.citizenservices.utils.AppUtils;
import scrb.raj.in.citizenservices.utils.CryptoUtils;
import scrb.raj.in.citizenservices.utils.PayloadCipher;
import scrb.raj.in.citizenservices.views.CustomTextView;

public class ActivityPersonDetail extends BaseActivity implements OneAndOnlyOneAdapter.ItemClickListener<CerfewPassUserInfo.FileList> {


    @BindView(R.id.offline_pass_authority)
    CustomTextView offlinePassAuthority;
    @BindView(R.id.offline_pass_date)
    CustomTextView offlinePassDate;
    @BindView(R.id.userJobType)
    CustomTextView userJobType;
    @BindView(R.id.jobType)
    CustomTextView jobType;
    @BindView(R.id.jobDesc)
    CustomTextView jobDesc;
    @BindView(R.id.userName)
    CustomTextView userName;
    @BindView(R.id.userSSOID)
    CustomTextView userSSOID;
    @BindView(R.id.userAge)
    CustomTextView userAge;
    @BindView(R.id.userMobile)
    CustomTextView userMobile;
    @BindView(R.id.userDesignation)
    CustomTextView userDesignation;
    @BindView(R.id.userDistrict)
    CustomTextView userDistrict;
    @BindView(R.id.userThana)
    CustomTextView userThana;
    @BindView(R.id.userVehicle)
    CustomTextView userVehicle;
    @BindView(R.id.userVehicleType)
    CustomTextView userVehicleType;
    @BindView(R.id.userEmail)
    CustomTextView userEmail;
    @BindView(R.id.userValidity)
    CustomTextView userValidity;
    @BindView(R.id.userDutyTime)
    CustomTextView userDutyTime;
    @BindView(R.id.userRoute)
    CustomTextView userRoute;
    @BindView(R.id.reason)
    CustomTextView reason;
    /**
     * Overlay shown while a download runs and hidden again by the download helpers.
     */
    @BindView(R.id.progress)
    RelativeLayout progress;
    @BindView(R.id.txt_files)
    TextView txtFiles;
    @BindView(R.id.rvFiles)
    RecyclerView rvFiles;
    /**
     * Set once in onCreate; it is null when the "data" extra is absent, and then no fields or
     * title are filled in.
     */
    private CerfewPassUserInfo passUserInfo;
    /**
     * Created only when the pass has at least one file.
     */
    private OneAndOnlyOneAdapter fileAdapter;

    @Override
    public void onBackPressed() {
        finish();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_view_person_dtl);
        ButterKnife.bind(this);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        // The caller passes the whole pass object as JSON (see start), so showing the details
        // needs no network request.
        String data = getIntent().getStringExtra("data");
        Gson gson = new Gson();
        passUserInfo = gson.fromJson(data, CerfewPassUserInfo.class);
        if (passUserInfo != null) {
            populateDetails();
            setTitle(passUserInfo.getEmpName() + " Details");
        }
    }

    /**
     * Copies each field into its row. The rows for SSO ID, district, ps and email are hidden when
     * their value is empty, and the offline issue authority and date rows are made visible only
     * when those values are present.
     */
    private void populateDetails() {

        userName.setRightText(passUserInfo.getEmpName());
        userSSOID.setRightText(passUserInfo.getSsoId());
        if (TextUtils.isEmpty(passUserInfo.getSsoId())) {
            userSSOID.setVisibility(View.GONE);
        }
        userAge.setRightText(passUserInfo.getAge());
        userMobile.setRightText(passUserInfo.getEmpMobileNo());
        userDesignation.setRightText(passUserInfo.getEmpDesiganation());
        userJobType.setRightText(passUserInfo.getEmpJobType());
        userDistrict.setRightText(passUserInfo.getDistrict());
        if (TextUtils.isEmpty(passUserInfo.getDistrict())) {
            userDistrict.setVisibility(View.GONE);
        }
        userThana.setRightText(passUserInfo.getPs());
        if (TextUtils.isEmpty(passUserInfo.getPs())) {
            userThana.setVisibility(View.GONE);
        }
        userVehicle.setRightText(passUserInfo.getVehNum());
        userVehicleType.setRightText(passUserInfo.getVehType());
        userEmail.setRightText(passUserInfo.getEmapEmailId());
        if (TextUtils.isEmpty(passUserInfo.getEmapEmailId())) {
            userEmail.setVisibility(View.GONE);
        }


        userValidity.setRightText(passUserInfo.getPassStartDate() + " - " + passUserInfo.getPassEndDate());

        userDutyTime.setRightText(passUserInfo.getDutyStartTime() + " - " + passUserInfo.getDutyEndTime());
        userRoute.setRightText(passUserInfo.getRouteStrat() + " - " + passUserInfo.getRouteEnd());
        reason.setRightText(passUserInfo.getMovmentReason());

        if (!TextUtils.isEmpty(passUserInfo.getOLD_ISSUE_DEPARTMENT())) {
            offlinePassAuthority.setRightText(passUserInfo.getOLD_ISSUE_DEPARTMENT());
            offlinePassAuthority.setVisibility(View.VISIBLE);
        }
        if (!TextUtils.isEmpty(passUserInfo.getOLD_ISSUE_DATE())) {
            offlinePassDate.setRightText(passUserInfo.getOLD_ISSUE_DATE());
            offlinePassDate.setVisibility(View.VISIBLE);
        }
        jobType.setRightText(passUserInfo.getEmpJobType());
        jobDesc.setRightText(passUserInfo.getEmpJobDescription());
        // The file list is cast to ArrayList for the adapter. With no files, the recycler view
        // gets no adapter or layout manager and stays empty.
        ArrayList<CerfewPassUserInfo.FileList> fileList = (ArrayList<CerfewPassUserInfo.FileList>) passUserInfo.getFileList();
        if (fileList != null && fileList.size() > 0) {
            fileAdapter = new OneAndOnlyOneAdapter<CerfewPassUserInfo.FileList>(fileList, ActivityPersonDetail.this);
            LinearLayoutManager llm = new LinearLayoutManager(ActivityPersonDetail.this);
            rvFiles.setLayoutManager(llm);
            rvFiles.addItemDecoration(new DividerItemDecoration(ActivityPersonDetail.this, llm.getOrientation()));
            rvFiles.setAdapter(fileAdapter);
        }

    }

    @Override
    public boolean onSupportNavigateUp() {
        onBackPressed();
        return true;
    }

    /**
     * Asks for storage read and write permission before opening a file. When TedPermission reports
     * that the permissions can still be requested, it shows the request and, once they are
     * granted, continues only if a network is available; otherwise the user is sent to the
     * settings dialog. A denial does nothing. The network check runs even when the file is already
     * on disk.
     */
    private void checkPermissionAndOpen(final CerfewPassUserInfo.FileList fileItem) {
        if (com.gun0912.tedpermission.TedPermissionBase.canRequestPermission(this,
                new String[]{Manifest.permission.READ_EXTERNAL_STORAGE,
                        Manifest.permission.WRITE_EXTERNAL_STORAGE})) {
            com.gun0912.tedpermission.PermissionListener permissionlistener = new com.gun0912.tedpermission.PermissionListener() {
                @Override
                public void onPermissionGranted() {
                    if (AppUtils.isNetworkAvailable(ActivityPersonDetail.this)) {
                        openOrDownloadFile(fileItem);
                    } else {
                        Toast.makeText(ActivityPersonDetail.this, "No Internet Connection", Toast.LENGTH_SHORT).show();
                    }
                }

                @Override
                public void onPermissionDenied(List<String> deniedPermissions) {

                }

            };

            com.gun0912.tedpermission.TedPermission.Builder requestBuilder = com.gun0912.tedpermission.TedPermission.with(ActivityPersonDetail.this);
            requestBuilder.setPermissionListener(permissionlistener);
            requestBuilder.setPermissions(Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
            requestBuilder.check();
        } else {
            AppUtils.showPermissionSettingsDialog(ActivityPersonDetail.this);

        }

    }

    /**
     * Opens a file already on disk in an external viewer, and does nothing while localPath is
     * empty. The MIME type comes from the lowercased extension of the server path, and the content
     * URI comes from FileProvider with the package name as authority.
     */
    void openFile(CerfewPassUserInfo.FileList fileItem) {
        if (!TextUtils.isEmpty(fileItem.getLocalPath())) {
            try {


                Intent intent = new Intent(Intent.ACTION_VIEW);

                String ext = AppUtils.getFileExtension(fileItem.getServerPath());
                Uri fileUri = FileProvider.getUriForFile(ActivityPersonDetail.this, getPackageName(), new File(fileItem.getLocalPath()));

                if (!TextUtils.isEmpty(ext)) {
                    // getMimeTypeFromExtension returns null for an unknown extension, which leaves
                    // the type unset.
                    intent.setDataAndType(fileUri, MimeTypeMap.getSingleton().getMimeTypeFromExtension(ext.toLowerCase()));
                } else {
                    intent.setData(fileUri);
                }
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                intent.setFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION | Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
                startActivity(intent);
            } catch (ActivityNotFoundException e) {
                Toast.makeText(ActivityPersonDetail.this, "\u092b\u093c\u093e\u0907\u0932 \u092a\u094d\u0930\u0915\u093e\u0930 \u0915\u094b \u0938\u0902\u092d\u093e\u0932\u0928\u0947 \u0915\u0947 \u0932\u093f\u090f \u0915\u094b\u0908 \u0917\u0924\u093f\u0935\u093f\u0927\u093f \u0928\u0939\u0940\u0902 \u092e\u093f\u0932\u0940", Toast.LENGTH_SHORT).show();
            }

        }
    }

    /**
     * Posted to the UI thread because the download callbacks call it from a background thread.
     */
    final void hideProgress() {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                progress.setVisibility(View.GONE);
            }
        });
    }

  @SuppressWarnings({"UnusedDeclaration"})
  private void showProgress() {
        progress.setVisibility(View.VISIBLE);
    }
    /**
     * Requests the file stored at the server path. The plain payload holds filePath and a key
     * derived from that path, and it is encrypted into the single "var" field. The response is
     * saved under the last path segment, so "a/b/pass.pdf" is saved as "pass.pdf".
     */
    private void downloadFile(final CerfewPassUserInfo.FileList fileItem) {
        showProgress();
        try {
            String path = fileItem.getServerPath();
            final String fileName = path.substring(path.lastIndexOf('/') + 1);
            JSONObject payload = new JSONObject();
            payload.put("filePath", path);
            payload.put("key", CryptoUtils.generateKey(path));
            JSONObject json = new JSONObject();
            json.put("var", PayloadCipher.encrypt(payload.toString()));
            ApiClient.downloadFile(json, new FileDownloadCallback(this, fileName, fileItem));
        } catch (Exception e) {

            // A failure before the request is queued, such as a null server path, only hides the
            // progress overlay.
            e.printStackTrace();

            hideProgress();
        }
    }

    /**
     * data must be the JSON form of a CerfewPassUserInfo, as decoded in onCreate.
     */
    public static void start(Activity activity, String data) {
        Intent intent = new Intent(activity, ActivityPersonDetail.class);
        intent.putExtra("data", data);
        activity.startActivity(intent);


    }

    /**
     * Takes the name from localPath when it is set and from the server path otherwise, keeping
     * only the part after the last '/'. A name with no '/' is kept whole, because lastIndexOf
     * returns -1 and the substring then starts at 0. The matching file in the download folder is
     * opened if it exists and is large enough; otherwise the file is downloaded.
     */
    private void openOrDownloadFile(CerfewPassUserInfo.FileList fileItem) {
        final String fileName;
        if (fileItem.getLocalPath() != null) {
            fileName = fileItem.getLocalPath();
        } else {
            fileName = fileItem.getServerPath();
        }
        final String fName = fileName.substring(fileName.lastIndexOf('/') + 1);
        File file = new File(AppUtils.getDownloadPath(fName));
        if (file.exists()) {
            // a file this small is treated as a broken download and fetched again
            if (file.length() < 100) {
                try {
                    // delete() signals failure by returning false rather than throwing; the
                    // download then writes to the same path.
                    file.delete();
                } catch (Exception e) {
                    e.printStackTrace();
                }
                downloadFile(fileItem);
            } else {
                // Records where the file lives so that openFile can find it.
                fileItem.setLocalPath(file.getPath());
                openFile(fileItem);
            }

        } else {
            downloadFile(fileItem);
        }
    }

    /**
     * Posted to the UI thread so that background callbacks can show messages.
     */
    void showToast(final String msg) {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                Toast.makeText(ActivityPersonDetail.this, msg, Toast.LENGTH_SHORT).show();
            }
        });
    }

    @Override
    public void onItemClick(CerfewPassUserInfo.FileList item, int position, int viewId) {
        // Every file tap goes through the permission check first.
        checkPermissionAndOpen(item);
    }
}
