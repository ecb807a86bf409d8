/*
 * Builds the home screen as a three-column grid of tiles from the static TILES table, where
 * tapping a tile starts the class listed with it. An anonymous adapter reads TILES by position, so
 * the grid shows exactly TILES.length tiles in table order, and adding an entry to the table adds
 * a tile. After the grid is set up, onCreate queues an update-information request through
 * CallApiService. When PermissionActivity reports a required permission denied, onCreate then
 * opens that screen for a result under REQUEST_PERMISSIONS.
 */
package scrb.raj.in.citizenservices;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.datainfosys.rajasthanpolice.publicapp.R;

import scrb.raj.in.citizenservices.citizen_general_service.CitizenTipActivity;
import scrb.raj.in.citizenservices.citizen_general_service.HelpLineNoActivity;
import scrb.raj.in.citizenservices.citizen_general_service.LoadMapFindPSActivity;
import scrb.raj.in.citizenservices.citizen_general_service.SOSHelpActivity;
import scrb.raj.in.citizenservices.citizen_general_service.TelePhoneDirActivity;
import scrb.raj.in.citizenservices.services.CallApiService;

/**
 * The home grid: one image-and-text tile for each screen of the app.
 */
public class FrontGridViewImageTextActivity extends BaseActivity {

    /**
     * Request code under which the permission screen is started for a result, so that result can
     * be told apart from others.
     */
    private static final int REQUEST_PERMISSIONS = 100;

    /**
     * A tile: its label, its image and the screen it starts.
     */
    static class Tile {
        /**
         * String and drawable resource ids; setText and setImageResource resolve them on each
         * bind.
         */
        final int title;
        final int image;
        /**
         * The class handed to an explicit Intent when the tile is tapped.
         */
        final Class<?> screen;

        Tile(int title, int image, Class<?> screen) {
            this.title = title;
            this.image = image;
            this.screen = screen;
        }
    }

    /**
     * Table order is display order: grid position n binds TILES[n], filling left to right across
     * three columns, so the seventh entry starts the third row.
     */
    static final Tile[] TILES = {
            new Tile(R.string.tile_crime_report, R.drawable.tile_crime_report, CrimeReportActivity.class),
            new Tile(R.string.tile_ps_feedback, R.drawable.tile_ps_feedback, PSFeedbackActivity.class),
            new Tile(R.string.citizen_login_title, R.drawable.tile_citizen_login, ChooseLoginTypeActivity.class),
            new Tile(R.string.tile_vehicle_search, R.drawable.tile_vehicle_search, SearchVehicleAndPersonActivity.class),
            new Tile(R.string.citizen_tip_title, R.drawable.ic_tile_citizen_tip, CitizenTipActivity.class),
            new Tile(R.string.helpline_no, R.drawable.ic_tile_helpline, HelpLineNoActivity.class),
            new Tile(R.string.police_stations_title, R.drawable.ic_tile_police_stations, LoadMapFindPSActivity.class),
            new Tile(R.string.telephone_dir_title, R.drawable.ic_tile_telephone_dir, TelePhoneDirActivity.class),
            new Tile(R.string.title_notifications, R.drawable.ic_tile_notices, Notification.class),
            new Tile(R.string.title_share, R.drawable.ic_tile_share, FacebookShareActivity.class),
            new Tile(R.string.title_faq, R.drawable.tile_faq, FAQActivity.class),
            new Tile(R.string.title_learning_videos, R.drawable.tile_learning, LearningActivity.class),
            new Tile(R.string.title_my_activities, R.drawable.tile_my_activities, MyActivities.class),
            new Tile(R.string.title_safety_tips, R.drawable.tile_safety_tips, SafetyTipsActivity.class),
            new Tile(R.string.nav_calendar, R.drawable.tile_event_calendar, PoliceStationEventCalendar.class),
            new Tile(R.string.title_nearest_hospitals, R.drawable.tile_hospital, FindNearenstHospital.class),
            new Tile(R.string.find_police_station, R.drawable.tile_find_police_station, FindPoliceStationActivity.class),
            new Tile(R.string.curfew_pass, R.drawable.tile_curfew_pass, ActivityCerfewAlert.class),
            new Tile(R.string.sos_help_title, R.drawable.ic_tile_sos, SOSHelpActivity.class),
            new Tile(R.string.title_activity_complaint_login, R.drawable.ic_tile_complaint, ComplaintLoginActivity.class),
            new Tile(R.string.title_activity_search_status, R.drawable.ic_tile_status, SearchStatusActivity.class),
    };

    static class TileViewHolder extends RecyclerView.ViewHolder {
        final ImageView imageView;
        final TextView titleView;

        TileViewHolder(View itemView) {
            super(itemView);
            imageView = itemView.findViewById(R.id.iv_tile);
            titleView = itemView.findViewById(R.id.tv_tile);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_front_grid);
        RecyclerView grid = findViewById(R.id.rv_tiles);
        // Three is the column count; the 21 entries in TILES fill seven full rows.
        grid.setLayoutManager(new GridLayoutManager(this, 3));
        grid.setAdapter(new RecyclerView.Adapter<TileViewHolder>() {
            @NonNull
            @Override
            public TileViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
                // Inflating with the parent and false gives the tile the grid's layout params
                // without attaching it; RecyclerView attaches it itself.
                return new TileViewHolder(LayoutInflater.from(parent.getContext())
                        .inflate(R.layout.item_grid_tile, parent, false));
            }

            @Override
            public void onBindViewHolder(@NonNull TileViewHolder holder, int position) {
                // Final so the click listener below captures the tile bound now; a recycled holder
                // gets a new listener on its next bind, so a tap always opens the screen whose
                // tile is shown.
                final Tile tile = TILES[position];
                holder.imageView.setImageResource(tile.image);
                holder.titleView.setText(tile.title);
                holder.itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The qualified this makes the outer activity, not the anonymous adapter,
                        // the Intent's context.
                        startActivity(new Intent(FrontGridViewImageTextActivity.this, tile.screen));
                    }
                });
            }

            @Override
            public int getItemCount() {
                return TILES.length;
            }
        });

        // The app's version check
        CallApiService.enqueue(this, new Intent("APP_UPDATE_INFO"));

        // Checked on every onCreate, including re-creation such as after rotation, so the
        // permission screen opens again for as long as a required permission stays denied.
        if (PermissionActivity.isRequiredPermissionDenied(this)) {
            startActivityForResult(new Intent(this, PermissionActivity.class), REQUEST_PERMISSIONS);
        }
    }
}
