/*
 * Shares a link through the Facebook share dialog and closes once the dialog returns.
 */
package scrb.raj.in.citizenservices;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;

import androidx.appcompat.app.AppCompatActivity;

import com.datainfosys.rajasthanpolice.publicapp.R;
import com.facebook.share.model.ShareLinkContent;
import com.facebook.share.widget.ShareDialog;

public class FacebookShareActivity extends AppCompatActivity {
    private void shareLink() {
        ShareDialog shareDialog = new ShareDialog(this);
        // The link comes from the intent extra keyed "android.intent.extra.LINK".
        String contentUrl = getIntent().getStringExtra("android.intent.extra.LINK");
        // A null or empty extra is replaced by a fixed default URL, so the dialog always has a
        // link to share.
        if (TextUtils.isEmpty(contentUrl)) {
            contentUrl = "http://www.google.com";
        }
        // If the dialog cannot show link content, nothing is shared and the activity closes.
        if (ShareDialog.canShow(ShareLinkContent.class)) {
            ShareLinkContent content = new ShareLinkContent.Builder()
                    .setQuote(getString(R.string.sso_facebook_message))
                    .setContentUrl(Uri.parse(contentUrl))
                    .setRef(contentUrl)
                    .build();
            shareDialog.show(content);
        } else {
            finish();
        }
    }

    /**
     * The activity finishes on any result, whatever the request or result code.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent intent) {
        super.onActivityResult(requestCode, resultCode, intent);
        finish();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Sharing starts directly from onCreate, without setContentView.
        shareLink();
    }
}
