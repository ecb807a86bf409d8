/*
 * Shows a list of saved user IDs in a vertical RecyclerView, using the profile personal-details
 * layout. ButterKnife fills the two annotated fields, so they cannot be private, and the binding
 * has to happen before either field is used.
 */
package scrb.raj.in.citizenservices;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.datainfosys.rajasthanpolice.publicapp.R;

import java.util.ArrayList;

import scrb.raj.in.citizenservices.json.objects.UserID;

public class TestActivity extends AppCompatActivity {

    @BindView(R.id.rv_saved_ids)
    RecyclerView mRvSavedIds;
    @BindView(R.id.tv_add_new_id)
    TextView mTvAddNewId;

    private SavedIdsAdapter savedIdsAdapter;
    private ArrayList<UserID> savedIdsList = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.fragment_profile_personal_details);
        // Must follow setContentView, because the views are looked up in the inflated layout;
        // until this call both bound fields are null.
        ButterKnife.bind(this);

        savedIdsAdapter= new SavedIdsAdapter(new SavedIdsAdapter.OnIdSelectedListener() {
            @Override
            public void onIdSelected(UserID userID) {
            }
        });
        mRvSavedIds.setAdapter(savedIdsAdapter);
        // A vertical LinearLayoutManager shows the saved IDs as one row each.
        mRvSavedIds.setLayoutManager(new LinearLayoutManager(this));
    }

    /**
     * Called by the debounced click listener that the binding class sets on the add-new text view.
     */
    @OnClick(R.id.tv_add_new_id)
    public void onAddNewIdClick(View view) {
    }
}
