/*
 * Lets the user pick a location by walking a tree of business centers and their sub-locations, one
 * fragment per level, or by scanning a QR code. Fragments read cached trees through getBcBy and
 * getLocationBy, ask needToUpdateBc and needToUpdateBcs whether to reload, and report back through
 * the callbacks. Those callbacks either push a deeper fragment or end the pick in
 * finishWithResult. That method returns the location to the caller, or opens a new-issue screen
 * and closes when that screen reports success, depending on the wait-for-result flag read from the
 * intent.
 */
package org.zalvelix.smartbc.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.design.widget.FloatingActionButton;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.NavUtils;
import android.support.v4.app.TaskStackBuilder;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

import org.zalvelix.common.interfaces.Analytics;
import org.zalvelix.common.interfaces.location.BcCallbacks;
import org.zalvelix.common.interfaces.location.LocationCallbacks;
import org.zalvelix.common.model.location.Location;
import org.zalvelix.prodom.ui.activity.NewIssueProdomActivity;
import org.zalvelix.smartbc.App;
import org.zalvelix.smartbc.ui.fragment.location.AbstractLocationFragment;
import org.zalvelix.smartbc.ui.fragment.location.BcFragment;
import org.zalvelix.smartbc.ui.fragment.location.LocationFragment;

import ru.sbcs.prodom.R;

public class SelectLocationActivity extends AbstractActivity implements BcCallbacks, LocationCallbacks {
    /**
     * Tree of the business center currently shown; set by onBcUpdated and cleared whenever the
     * user moves to another center so the next fragment reloads it.
     */
    private Location curBc;
    private Location location;
    /**
     * Synthetic root with id -1 holding the list of all business centers, built in onBcsUpdated.
     */
    private Location bcsWrapper;

    @Inject
    Analytics analytics;

    /**
     * Defaults used when the intent carries no action or extra; processExtraDataFromIntent
     * overwrites them.
     */
    private String ACTIVITY_ACTION_TYPE = "ACTION_SELECT_LOCATION";
    private boolean WAIT_FOR_RESULT = true;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Injection runs before super.onCreate so analytics is already set for any work the base
        // class starts there.
        App.getAppComponent().inject(this);
        super.onCreate(savedInstanceState);
        // When the activity is recreated with a restored back stack, the fragment manager brings
        // the fragments back itself, so a first fragment is only added when nothing was restored.
        if (savedInstanceState == null || getSupportFragmentManager().getBackStackEntryCount() == 0) {
            if("ACTION_SELECT_COMMON_LOCATION".equals(ACTIVITY_ACTION_TYPE)){
                setTitle(R.string.title_create_house_issue);
            } else {
                setTitle(R.string.title_choose_location);
            }
            AbstractLocationFragment fragment;
            // Example: with action ACTION_SELECT_COMMON_LOCATION and no location extra, this
            // builds LocationFragment.createInstance(0L, false, action). The default action with
            // no location instead opens BcFragment for id -1, the root that getBcBy resolves to
            // bcsWrapper.
            if ("ACTION_SELECT_VERIFIABLE_LOCATION".equals(ACTIVITY_ACTION_TYPE)
                    || "ACTION_SELECT_INSALES_LOCATION".equals(ACTIVITY_ACTION_TYPE)
                    || "ACTION_SELECT_COMMON_LOCATION".equals(ACTIVITY_ACTION_TYPE)) {
                fragment = LocationFragment.createInstance(location != null ? location.getId() : 0L, false, ACTIVITY_ACTION_TYPE);
            } else {
                fragment = location == null ? BcFragment.createInstance(-1L) : LocationFragment.createInstance(location.getId(), false, ACTIVITY_ACTION_TYPE);
            }
            // The first fragment goes on the back stack too, which is why onBackPressed finishes
            // instead of popping when only one entry is left.
            getSupportFragmentManager().beginTransaction()
                    .add(R.id.content_frame, fragment)
                    .addToBackStack(null)
                    .commit();
        }

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Request 200 comes from the QR button in setupFab. Request 2350 comes from the new-issue
        // screen opened by finishWithResult, and a successful result there closes this picker as
        // well.
        if (requestCode == 200 && resultCode == RESULT_OK) {
            final Location scannedLocation = data.getParcelableExtra("org.zalvelix.EXTRA_LOCATION");
            finishWithResult(scannedLocation);
        } else if (requestCode == 2350 && resultCode == RESULT_OK) {
            finish();
        } else {
            super.onActivityResult(requestCode, resultCode, data);
        }
    }

    @Override
    protected void initUI() {
        setContentView(R.layout.layout_content_frame_with_fab);
        // The QR button stays hidden unless the caller asks for it with this extra.
        if(getIntent().getBooleanExtra("ui.activity.EXTRA_ENABLE_QR", false)){
            setupFab((FloatingActionButton) findViewById(R.id.fab));
        }
    }

    private void setupFab(FloatingActionButton fab) {
        fab.show();
        fab.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(SelectLocationActivity.this,
                        QrScannerActivity.class);
                intent.setAction("smartbc.ui.activity.ACTION_SCAN_LOCATION");
                startActivityForResult(intent, 200);
            }
        });
    }

    @Override
    public boolean onSupportNavigateUp() {
        // Rebuilds the parent's task stack when this activity started a task of its own or is its
        // root; otherwise it just closes and returns to the existing caller.
        Intent i = NavUtils.getParentActivityIntent(this);
        if (NavUtils.shouldUpRecreateTask(this, i) || isTaskRoot()) {
            TaskStackBuilder b = TaskStackBuilder.create(this);
            b.addNextIntentWithParentStack(i);
            b.startActivities();
        } else {
            finish();
        }
        return true;
    }

    @Override
    public void onBackPressed() {
        FragmentManager fm = getSupportFragmentManager();
        // Pops only while a deeper level exists; popping the last entry would leave an empty
        // content frame, so the activity closes instead.
        if (fm.getBackStackEntryCount() > 1) {
            super.onBackPressed();
        } else {
            finish();
        }
    }

    @Override
    protected void processExtraDataFromIntent() {
        Intent intent = getIntent();
        if (intent.getAction() != null) {
            ACTIVITY_ACTION_TYPE = intent.getAction();
        }
        location = intent.getParcelableExtra("org.zalvelix.EXTRA_LOCATION");
        WAIT_FOR_RESULT = intent.getBooleanExtra("ui.activity.EXTRA_WAIT_FOR_RESULT", true);
    }

    /**
     * Depth-first search by id that returns the first node whose id matches, or null when bc is
     * null or nothing matches. Example: getBcBy(-1) returns bcsWrapper itself, because the root
     * check happens before the children are searched.
     */
    private Location getLocationFrom(Location bc, long id) {
        if (bc == null) {
            return null;
        }
        if (id == bc.getId()) {
            return bc;
        }
        if (bc.hasSubLocations()) {
            for (Location subLoc : bc.getSubLocations()) {
                final Location location = getLocationFrom(subLoc, id);
                if (location != null && id == location.getId()) {
                    return location;
                }
            }
        }
        return null;
    }

    @Override
    public Location getLocationBy(long id) {
        return getLocationFrom(curBc, id);
    }

    @Override
    public void onSubLocationSelected(Location location) {
        // A location with children opens the next level inside the current business center. This
        // relies on curBc having been set through onBcUpdated, since its id is passed on. A leaf
        // ends the selection.
        if (location.hasChildren()) {
            getSupportFragmentManager().beginTransaction()
                    .replace(R.id.content_frame, LocationFragment.createInstance(curBc.getId(), location.getId(), ACTIVITY_ACTION_TYPE))
                    .addToBackStack(null)
                    .commitAllowingStateLoss();
        } else {
            finishWithResult(location);
        }
    }

    private void finishWithResult(Location location) {
        // The result echoes the caller's callback name and tab index (0 when absent), so the
        // caller can route the picked location. Without waiting for a result, the new-issue screen
        // is opened with request 2350 and this activity stays open until onActivityResult sees its
        // success.
        if(WAIT_FOR_RESULT){
            setResult(RESULT_OK, new Intent()
                    .putExtra("org.zalvelix.EXTRA_LOCATION", location)
                    .putExtra("org.zalvelix.EXTRA_CALLBACK_NAME", getIntent().getStringExtra("org.zalvelix.EXTRA_CALLBACK_NAME"))
                    .putExtra("org.zalvelix.TAB_INDEX", getIntent().getIntExtra("org.zalvelix.TAB_INDEX", 0)));
            finish();
        } else {
            NewIssueProdomActivity.start(this, location, 2350);
        }
    }

    @Override
    public void onSubLocationsAbsence(Location location) {
        finishWithResult(location);
    }

    @Override
    public Location getBcBy(long id) {
        return getLocationFrom(bcsWrapper, id);
    }

    /**
     * Non-null curBc means the tree is cached and fragments can read it through getLocationBy
     * without reloading.
     */
    @Override
    public boolean needToUpdateBc() {
        return curBc == null;
    }

    /**
     * A wrapper with no sub-locations counts as not loaded, so an empty list triggers a reload.
     */
    @Override
    public boolean needToUpdateBcs() {
        return bcsWrapper == null || !bcsWrapper.hasSubLocations();
    }

    @Override
    public void onBcUpdated(Location bcs) {
        this.curBc = bcs;
    }

    /**
     * The wrapper uses id -1 to match BcFragment.createInstance(-1L), so the root fragment finds
     * the whole list through getBcBy.
     */
    @Override
    public void onBcsUpdated(List<Location> bcs) {
        // Synthetic root location wrapping all business centers
        this.bcsWrapper = new Location(-1L, -1L, "", bcs, true, new ArrayList(), null, 0, new ArrayList());
    }

    @Override
    public void onSubBcSelected(Location subBc) {
        // A center with no children is a final choice. Otherwise curBc is cleared so the next
        // fragment loads the chosen center's tree, and the fragment type depends on whether it has
        // nested centers or only locations.
        if (!subBc.hasChildren()) {
            finishWithResult(subBc);
        } else {
            curBc = null;
            // commitAllowingStateLoss lets the transaction run even if this callback arrives after
            // state was saved, at the price of the change possibly being lost on recreation.
            getSupportFragmentManager().beginTransaction()
                    .replace(R.id.content_frame, subBc.hasSubLocations() ? BcFragment.createInstance(subBc.getId()) :
                            LocationFragment.createInstance(subBc.getId(), subBc.getId(), ACTIVITY_ACTION_TYPE))
                    .addToBackStack(null)
                    .commitAllowingStateLoss();
        }
    }

    @Override
    public void onSubBcsAbsence(Location bc) {
        curBc = null;
        // The current entry, a center list with nothing in it, is popped first, so going back
        // skips it and returns to the level before.
        getSupportFragmentManager().popBackStack();
        getSupportFragmentManager().beginTransaction()
                .replace(R.id.content_frame, LocationFragment.createInstance(bc.getId(), bc.getId(), ACTIVITY_ACTION_TYPE))
                .addToBackStack(null)
                .commitAllowingStateLoss();
    }
}
