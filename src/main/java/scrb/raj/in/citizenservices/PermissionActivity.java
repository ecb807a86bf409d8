/*
 * Shows the app's required runtime permissions as a list, asks for them, and reacts to the result
 * through a small state machine. Each permission is a row whose background shows whether it is
 * granted. The single action button does something different depending on currentState: it
 * requests the permissions, opens the app's system settings, or finishes with RESULT_OK.
 * requestWithCallback stores a callback and sends request code 12; onRequestPermissionsResult
 * sorts the results and calls that callback, which moves the state through setState. Static
 * helpers let other code check for missing permissions without opening this screen.
 */
package scrb.raj.in.citizenservices;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.provider.Settings;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.datainfosys.rajasthanpolice.publicapp.R;

import java.util.ArrayList;
import java.util.List;

import scrb.raj.in.citizenservices.utils.SpacingItemDecoration;

public class PermissionActivity extends AppCompatActivity {
    /**
     * The permissions this screen lists, requests and checks. Their order here sets the order of
     * the rows.
     */
    public static final String[] REQUIRED_PERMISSIONS = new String[]{Manifest.permission.SEND_SMS, Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_PHONE_STATE};
    /**
     * Set only through setState, and read by the action button's click handler to decide what a
     * tap does.
     */
    private PermissionState currentState;

    /**
     * Looks up the title and icon views once for each created row, so binding does not search the
     * layout again.
     */
    public static class PermissionViewHolder extends RecyclerView.ViewHolder {
        public TextView titleView;
        public ImageView iconView;

        public PermissionViewHolder(View itemView) {
            super(itemView);
            bindViews();
        }

        private void bindViews() {
            titleView = this.itemView.findViewById(R.id.tv_permission_title);
            iconView = this.itemView.findViewById(R.id.iv_permission_icon);
        }
    }

    /**
     * Holds the same list object as the activity's permissionItems. setState therefore changes the
     * items in place and then calls notifyDataSetChanged to redraw.
     */
    public static class PermissionAdapter extends RecyclerView.Adapter<PermissionViewHolder> {
        private ArrayList<PermissionItem> items;

        /**
         * Keeps the given list reference rather than copying it, which is what lets changes made
         * by the activity show up in the rows.
         */
        private PermissionAdapter(ArrayList<PermissionItem> items){
            this.items = items;
        }

        @Override
        public PermissionViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            // attachToRoot is false because the RecyclerView attaches the row view itself.
            return new PermissionViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_permissioin,parent,false));
        }

        @Override
        public void onBindViewHolder(PermissionViewHolder holder, int position) {
            PermissionItem item = items.get(position);

            holder.titleView.setText(item.getTitle());
            holder.iconView.setImageResource(item.getIconRes());

            // Both branches set a background so that a recycled row never keeps the checked look
            // of the row it showed before.
            if (item.isGranted()){
                holder.itemView.setBackgroundResource(R.drawable.item_permission_checked_background);
            }else{
                holder.itemView.setBackgroundResource(R.drawable.item_permission_background);
            }
        }

        @Override
        public int getItemCount() {
            return items.size();
        }
    }

    /**
     * One row's data. Only granted can change after construction.
     */
    public static class PermissionItem{
        private int iconRes;
        private String title= "";
        private String permission = "";
        private boolean granted;

        public PermissionItem(int iconRes, String title, String permission, boolean granted){
            this.iconRes = iconRes;
            this.title = title;
            this.permission = permission;
            this.granted = granted;
        }

        public String getPermission() {
            return permission;
        }

        public int getIconRes() {
            return iconRes;
        }

        public String getTitle() {
            return title;
        }

        public boolean isGranted() {
            return granted;
        }

        public void setGranted(boolean granted){
            this.granted = granted;
        }
    }

    /**
     * INITIAL_STATE comes before any request. PERMISSION_DENIED means some permission was refused
     * but can be asked for again. PERMISSION_DENIED_NEVER_ASK means a refused permission will no
     * longer show a system dialog. PERMISSION_GRANTED means nothing was refused.
     */
    public enum PermissionState{
        INITIAL_STATE,
        PERMISSION_GRANTED,
        PERMISSION_DENIED,
        PERMISSION_DENIED_NEVER_ASK;
    }

    /**
     * Notified from the request code 11 branch, which judges the whole request by its first result
     * alone.
     */
    public interface PermissionResultListener{
        void onGranted();
        void onDenied();
    }

    /**
     * Receives the sorted outcome of a request code 12 result.
     */
    public interface PermissionsCallback {
        void onPermissionsGranted(List<String> permissions);
        void onPermissionsDenied(List<String> deniedPermissions, boolean permanently);
    }

    /**
     * While this is null, code 11 results are dropped.
     */
    private PermissionResultListener resultListener = null;
    /**
     * Replaced on every requestWithCallback call, so only the most recent caller hears the result.
     */
    private PermissionsCallback permissionsCallback = null;
    private TextView messageView;
    private Button actionButton;
    private RecyclerView permissionList;
    private PermissionAdapter adapter;
    private ArrayList<PermissionItem> permissionItems;

    /**
     * Permissions are granted
     */
    private void finishWithResult(){
        // RESULT_OK tells a caller that started this screen for a result that every permission was
        // granted.
        setResult(Activity.RESULT_OK);
        finish();
    }

    private void bindViews(){
        messageView = findViewById(R.id.tv_message);
        actionButton = findViewById(R.id.btn_ok);
        permissionList = findViewById(R.id.rv_permissions);
        permissionList.setLayoutManager(new LinearLayoutManager(this));
        // Built before the adapter and reading the current grant status, so permissions granted
        // earlier already show as checked.
        permissionItems = buildItems(REQUIRED_PERMISSIONS);
        adapter = new PermissionAdapter(permissionItems);
        permissionList.setAdapter(adapter);
        // The dimension is converted to whole pixels and used as the gap between rows.
        int vertical_8dp = getResources().getDimensionPixelOffset(R.dimen.val_8dp);
        permissionList.addItemDecoration(new SpacingItemDecoration(vertical_8dp));

        actionButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // For example, the first tap in INITIAL_STATE requests the permissions. After a
                // partial refusal, PERMISSION_DENIED asks again. In PERMISSION_DENIED_NEVER_ASK
                // the system would not show a dialog, so the tap opens settings instead.
                // PERMISSION_GRANTED closes the screen.
                switch (currentState){
                    case INITIAL_STATE:{
                        requestRequiredPermissions();
                        break;
                    }

                    case PERMISSION_DENIED_NEVER_ASK:{
                        openAppSettings();
                        break;
                    }

                    case PERMISSION_DENIED:{
                        requestRequiredPermissions();
                        break;
                    }

                    // If permissions are granted
                    case PERMISSION_GRANTED:{
                        finishWithResult();
                        break;
                    }
                }
            }
        });
    }

    private void openAppSettings(){
        Intent intent = new Intent();
        // Opens this package's details page, where the user can turn permissions on by hand.
        // Coming back triggers the check in onResume.
        intent.setAction(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
        intent.addCategory(Intent.CATEGORY_DEFAULT);
        intent.setData(Uri.parse("package:" + getPackageName()));
        // NEW_TASK starts settings in its own task. NO_HISTORY and EXCLUDE_FROM_RECENTS keep it
        // out of the back stack and the recent apps list once the user leaves it.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.addFlags(Intent.FLAG_ACTIVITY_NO_HISTORY);
        intent.addFlags(Intent.FLAG_ACTIVITY_EXCLUDE_FROM_RECENTS);
        startActivity(intent);
    }

    private void requestRequiredPermissions(){
        // Turns the request outcome into a state: no refusal gives GRANTED, and any refusal gives
        // one of the two denied states.
        requestWithCallback(REQUIRED_PERMISSIONS, new PermissionsCallback() {
            @Override
            public void onPermissionsGranted(List<String> grantedPermissions) {
                setState(PermissionState.PERMISSION_GRANTED);
            }

            @Override
            public void onPermissionsDenied(List<String> deniedPermissions, boolean permanently) {
                if (permanently){
                    setState(PermissionState.PERMISSION_DENIED_NEVER_ASK);
                }else{
                    setState(PermissionState.PERMISSION_DENIED);
                }
            }
        });
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The layout must be set before bindViews can find views, and bindViews must run before
        // setState, which writes to the message, the button and the adapter.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_permission);
        bindViews();
        setState(PermissionState.INITIAL_STATE);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);

        switch (requestCode){
            case 11:
                if (grantResults[0] == PackageManager.PERMISSION_GRANTED){
                    if (resultListener != null) resultListener.onGranted();
                }else{
                    if (resultListener != null) resultListener.onDenied();
                }
                break;

            // Request code 12 is the one requestWithCallback sends. Results arrive in the same
            // order as the requested permissions, so one shared index pairs each permission with
            // its grant result. Empty arrays mean the request was interrupted: nothing was
            // granted, so the state is left as it was.
            case 12:
                // No permission is sorted here, so neither the callback nor setState runs.
                if (grantResults.length == 0) break;
                List<String> deniedPermissions = new ArrayList<>();
                List<String> grantedPermissions = new ArrayList<>();
                int i = 0;
                for (String permission: permissions){
                    // i moves forward once per permission, keeping it aligned with the same
                    // position in grantResults.
                    if (grantResults[i++] == PackageManager.PERMISSION_GRANTED){
                        grantedPermissions.add(permission);
                    }else{
                        deniedPermissions.add(permission);
                    }
                }

                // A single refusal makes the whole request count as denied, even if others were
                // granted. In that case the granted list is not passed on.
                if (deniedPermissions.size() != 0){
                    boolean permanently = false;

                    // Below Android M this check is skipped and permanently stays false. Example:
                    // SMS refused with the rationale still allowed, plus storage refused after
                    // "don't ask again". The storage check returns false, so permanently becomes
                    // true and the settings path is offered.
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                        for (String permission : deniedPermissions) {
                            if (!shouldShowRequestPermissionRationale(permission)) {
                                permanently = true;
                            }
                        }
                    }

                    if (permissionsCallback != null){
                        permissionsCallback.onPermissionsDenied(deniedPermissions,permanently);
                    }
                }else{
                    if (permissionsCallback != null) permissionsCallback.onPermissionsGranted(grantedPermissions);
                }
                break;
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Only the settings path is re-checked, because returning from the settings page is how a
        // user grants a permission there. If every required permission is now granted, the button
        // turns into "next". Otherwise the state and the rows stay as they were.
        if (!isAnyPermissionDenied(this, REQUIRED_PERMISSIONS) && currentState == PermissionState.PERMISSION_DENIED_NEVER_ASK){
            setState(PermissionState.PERMISSION_GRANTED);
        }
    }

    private int getIconResource(String permission){
        // Picks the row icon. Any permission not named here gets the location icon.
        switch (permission){
            case Manifest.permission.ACCESS_FINE_LOCATION:{
                return R.drawable.ic_location;
            }
            case Manifest.permission.SEND_SMS:{
                return R.drawable.ic_sms;
            }
            case Manifest.permission.WRITE_EXTERNAL_STORAGE:{
                return R.drawable.ic_storage;
            }
            case Manifest.permission.READ_PHONE_STATE:{
                return R.drawable.ic_call;
            }
            default:{
                return R.drawable.ic_location;
            }
        }
    }

    private String getPermissionLabel(String permission){
        // Picks the row label. Any permission not named here gets an empty title.
        switch (permission){
            case Manifest.permission.ACCESS_FINE_LOCATION:{
                return getString(R.string.location_permission);
            }
            case Manifest.permission.SEND_SMS:{
                return getString(R.string.sms_permission);
            }
            case Manifest.permission.WRITE_EXTERNAL_STORAGE:{
                return getString(R.string.storage_permission);
            }
            case Manifest.permission.READ_PHONE_STATE:{
                return getString(R.string.phone_state_permission);
            }
            default:{
                return "";
            }
        }
    }

    private ArrayList<PermissionItem> buildItems(String... permissions){
        ArrayList<PermissionItem> items = new ArrayList<>();
        for (String permission: permissions){
            // The grant status is read once, when the list is built. Later changes come only
            // through setState.
            boolean granted = ContextCompat.checkSelfPermission(this, permission) == PackageManager.PERMISSION_GRANTED;
            items.add(new PermissionItem(getIconResource(permission), getPermissionLabel(permission), permission, granted));
        }
        return items;
    }

    /**
     * @param context: calling context in which this activity is going to be started
     * @return: True if required permissions are not granted, else false
     */
    public static boolean isRequiredPermissionDenied(Context context){
        return isAnyPermissionDenied(context, REQUIRED_PERMISSIONS);
    }

    /**
     * Records the new state first, so the next button tap follows it. It then updates the message,
     * the button label and, except in the initial state, the row checkmarks.
     */
    private void setState(PermissionState state){
        currentState = state;
        switch (state){
            case INITIAL_STATE:{
                messageView.setText(R.string.message_permission_required);
                actionButton.setText(R.string.all_grant_permissions);
                break;
            }

            case PERMISSION_DENIED:{
                messageView.setText(R.string.message_permisson_denied);
                actionButton.setText(R.string.all_grant_permissions);

                // Re-reads the real status of each required permission, so the rows show which
                // ones the user accepted in the dialog. Each item is matched by its permission
                // string, and the search stops at the first match.
                for (String permission: REQUIRED_PERMISSIONS){
                    for (PermissionItem item: permissionItems){
                        if (item.getPermission().equals(permission)){
                            item.setGranted(ContextCompat.checkSelfPermission(this, permission) == PackageManager.PERMISSION_GRANTED);
                            break;
                        }
                    }
                }
                adapter.notifyDataSetChanged();
                break;
            }

            case PERMISSION_DENIED_NEVER_ASK:{
                messageView.setText(R.string.message_permission_denied_never_ask);
                actionButton.setText(R.string.go_settings);

                for (String permission: REQUIRED_PERMISSIONS){
                    for (PermissionItem item: permissionItems){
                        if (item.getPermission().equals(permission)){
                            item.setGranted(ContextCompat.checkSelfPermission(this, permission) == PackageManager.PERMISSION_GRANTED);
                            break;
                        }
                    }
                }
                adapter.notifyDataSetChanged();
                break;
            }

            case PERMISSION_GRANTED:{
                messageView.setText(R.string.message_permissions_granted);
                actionButton.setText(R.string.next);

                // Marks every row granted without re-checking, because this state is only reached
                // once no permission was refused.
                for (PermissionItem item: permissionItems){
                    item.setGranted(true);
                }
                adapter.notifyDataSetChanged();

                break;
            }
        }
    }

    /**
     * Set the callback function to deliver results after requesting permission
     * @param callback
     */
    private void setCallback(PermissionsCallback callback){
        this.permissionsCallback = callback;
    }

    public void requestWithCallback(String[] permissions, PermissionsCallback callback){
        this.setCallback(callback);
        // Code 12 sends the result to the branch in onRequestPermissionsResult that calls
        // permissionsCallback.
        ActivityCompat.requestPermissions(this,permissions,12);
    }

    /**
     * @param context: calling context in which this activity is going to be started
     * @return: True if location permission is not granted, else false
     */
    public static boolean isLocationPermissionDenied(Context context){
        return isAnyPermissionDenied(context, Manifest.permission.ACCESS_FINE_LOCATION);
    }

    /**
     * Returns true at the first permission found denied. Before Android M no runtime check is
     * made, so the result is false, and it is also false for an empty list.
     */
    public static boolean isAnyPermissionDenied(Context context, String... permissions){
        for (String permission: permissions){
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M){
                if (ContextCompat.checkSelfPermission(context, permission) == PackageManager.PERMISSION_DENIED){
                    return true;
                }
            }
        }
        return false;
    }

}
