/*
 * Lets the user attach the QR code passed in the launch intent to a location, or shows the
 * location the code is already attached to. The user picks the location by drilling through a tree
 * of business centres and their sublocations. Mode steers both obtainDataFromSrv and
 * onObtainDataFromSrvSucceeded. CHECK_CODE shows the location from the extras if one was given,
 * and otherwise moves on to LOAD_BCS. LOAD_BCS fetches the whole business-centre list, and
 * ATTACH_CODE fetches the subtree of the chosen location. The three handler callbacks pass server
 * replies and errors to the base class's onPostObtainDataFromSrvExecute. locationStack records the
 * drill-down path, and a back press pops it before the screen may close.
 */
package org.zalvelix.smartbc.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.Toast;

import java.util.ArrayList;
import java.util.List;
import java.util.Stack;

import javax.inject.Inject;

import org.zalvelix.common.interfaces.IAccount;
import org.zalvelix.common.model.location.Location;
import org.zalvelix.common.utils.Log;
import org.zalvelix.smartbc.App;
import org.zalvelix.smartbc.injection.components.UserComponent;
import org.zalvelix.smartbc.ui.WeakSmbcHandler;
import org.zalvelix.smartbc.ui.WeakSmbcHandlerCallback;
import org.zalvelix.smartbc.ui.activity.interactor.QrAttachingInteractor;
import org.zalvelix.smartbc.util.DialogUtils;
import org.zalvelix.smartbc.util.StringUtils;

import ru.sbcs.prodom.R;

@Deprecated
public class QRAttachingActivity extends AbstractPullToRefreshActivity {

  @Inject
  IAccount account;
  @Inject
  QrAttachingInteractor qrAttachingInteractor;
  private ViewGroup contentView;
  private View codeAttacheSucceededParentView;
  private View codeAttachedAlreadyParentView;
  private TextView codeAttacheSucceededHintView;
  private TextView codeAttachedAlreadyHintView;
  private QrAttachHandlerCallback qrAttachHandlerCallback;
  private GetLocationHandlerCallback getLocationHandlerCallback;
  private GetLocationListHandlerCallback getLocationListHandlerCallback;
  /**
   * Both are read from the launch intent in processExtraDataFromIntent. A null location makes
   * CHECK_CODE move on to loading the business-centre tree.
   */
  private String qrCodeFromExtra;
  private Location locationFromExtra;
  /**
   * BCs holds the top-level list from LOAD_BCS, and locations holds the sublocations of the
   * location fetched in ATTACH_CODE. hasData is true when either list is non-empty.
   */
  private List<Location> locations, BCs;
  /**
   * Pushing and popping keep this at the top of locationStack. Its id is the parent id requested
   * in ATTACH_CODE and the target id in attachQR.
   */
  private Location curLocation;
  private Mode mode = Mode.CHECK_CODE;
  private Stack<Location> locationStack = new Stack<>();

  @Override
  public void onCreate(Bundle savedInstanceState) {
    // Injection runs before super.onCreate, so the account and interactor are set before any
    // base-class setup runs.
    prepareComponent().inject(this);

    super.onCreate(savedInstanceState);

    qrAttachHandlerCallback = new QrAttachHandlerCallback();
    getLocationHandlerCallback = new GetLocationHandlerCallback();
    getLocationListHandlerCallback = new GetLocationListHandlerCallback();

    // Passing false keeps old data. With mode still CHECK_CODE, this first load either shows the
    // already-attached location or starts loading business centres.
    tryToObtainDataFromSrv(false);
  }

  @Override
  public synchronized void onBackPressed() {
    if (interruptedBackPress())
      return;

    super.onBackPressed();
  }

  public static void launch(Context context, Location location, String qrCode) {
    Intent intent = new Intent(context, QRAttachingActivity.class);
    intent.putExtra("location", location);
    intent.putExtra("qr_code", qrCode);
    // FLAG_ACTIVITY_NEW_TASK lets launch start the screen from a Context that is not an Activity.
    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
    context.startActivity(intent);
  }

  @Override
  protected void processExtraDataFromIntent() {
    Intent intent = getIntent();
    locationFromExtra = intent.getParcelableExtra("location");
    qrCodeFromExtra = intent.getStringExtra("qr_code");
  }

  UserComponent prepareComponent() {
    return App.getUserComponent();
  }

  @Override
  protected void initUI() {
    setContentView(R.layout.activity_qr_attach);

    contentView = (ViewGroup) findViewById(org.zalvelix.smartbc.R.id.content);
    codeAttacheSucceededParentView = findViewById(org.zalvelix.smartbc.R.id.parent_qr_attache_succeeded);
    codeAttachedAlreadyParentView = findViewById(org.zalvelix.smartbc.R.id.parent_qr_attached_already);

    codeAttacheSucceededHintView = (TextView) findViewById(org.zalvelix.smartbc.R.id.hint_qr_attache_succeeded);
    codeAttachedAlreadyHintView = (TextView) findViewById(org.zalvelix.smartbc.R.id.hint_qr_attached_already);

    super.initUI();
  }

  /**
   * Rebuilds the list with one row per location; what a tap does depends on mode. In LOAD_BCS, a
   * location with sublocations opens locally with no request. A location with children switches to
   * ATTACH_CODE and fetches its subtree, showing the progress bar. A location with neither is
   * attached at once. In the other modes, sublocations open locally and a location without
   * children is attached. A location that has children but no sublocations ignores the tap.
   */
  private void updateLocationsUI(List<Location> locations) {
    contentView.removeAllViews();

    for (final Location location : locations) {
      TextView locationView = (TextView) View.inflate(contentView.getContext(), R.layout.row_txt, null);

      locationView.setText(location.getName());
      locationView.setOnClickListener(new View.OnClickListener() {
        @Override
        public void onClick(View v) {
          if (mode == Mode.LOAD_BCS) { // First item is selecting
            if (location.hasSubLocations()) {
              pushToLocationStack(location);
              updateLocationsUI(location.getSubLocations());
              updateTitle();
            } else
            if (location.hasChildren()) {
              mode = Mode.ATTACH_CODE;
              pushToLocationStack(location);
              tryToObtainDataFromSrv(true);
              QRAttachingActivity.this.findViewById(R.id.progress_bar).setVisibility(View.VISIBLE);
            } else {    // first level - location has neither sublocations nor children
              // Without a connection the location is not pushed and no attach request is sent.
              if (hasInternetConnection()) {
                pushToLocationStack(location);
                attachQR();
              }
            }
          } else
          if (location.hasSubLocations()) {
            pushToLocationStack(location);
            updateLocationsUI(location.getSubLocations());
            updateTitle();
          } else
          if (!location.hasChildren()) { // Second level
            if (hasInternetConnection()) {
              pushToLocationStack(location);
              attachQR();
            }
          }
        }
      });

      contentView.addView(locationView);
    }
  }

  private void displayQRAttacheSucceededUI() {
    // The path is cleared so the next back press closes the screen. curLocation is kept so its
    // full name can fill the hint.
    locationStack.clear();

    codeAttacheSucceededHintView.setText(getString(R.string.hint_qr_attach_succeeded, curLocation.getFullName()));
    codeAttacheSucceededParentView.setVisibility(View.VISIBLE);
    codeAttachedAlreadyParentView.setVisibility(View.GONE);
    contentView.setVisibility(View.GONE);

    setTitle(R.string.title_qr_attached);
    getSupportActionBar().setDisplayHomeAsUpEnabled(false);
  }

  private void displayQRAttachedAlreadyUI(Location location) {
    // Only an authorized account from a different management company loses the re-attach button
    // and sees the deny hint. Otherwise the button keeps its layout visibility.
    if (account.isAuthorized()) {
      if (account.getManagementCompanyId() != location.getManagementCompanyId()) {
        findViewById(org.zalvelix.smartbc.R.id.btn_qr_attach).setVisibility(View.GONE);
        findViewById(org.zalvelix.smartbc.R.id.hint_deny_reattach_qr_code).setVisibility(View.VISIBLE);
      }
    }

    codeAttachedAlreadyHintView.setText(getString(R.string.hint_qr_attached_already, location.getFullName()));
    codeAttachedAlreadyParentView.setVisibility(View.VISIBLE);
    codeAttacheSucceededParentView.setVisibility(View.GONE);
    contentView.setVisibility(View.GONE);
  }

  /**
   * Returns from either result panel to the location list and resets the hint and title.
   */
  private void hideQRAttachedAlreadyUI() {
    contentView.setVisibility(View.VISIBLE);
    codeAttacheSucceededParentView.setVisibility(View.GONE);
    codeAttachedAlreadyParentView.setVisibility(View.GONE);

    setScreenHint(null);
    updateTitle();
  }

  private void updateTitle() {
    // CHECK_CODE always uses the fixed screen title. The other modes use the current location's
    // name, or the choose-location prompt when curLocation is null or has an empty name.
    final boolean locationHasName = curLocation != null && !StringUtils.isEmpty(curLocation.getName());

    switch (mode) {
    case CHECK_CODE:
      setTitle(R.string.nav_position_qr_attach);
      break;
    case LOAD_BCS:
    case ATTACH_CODE:
      setTitle(locationHasName ? curLocation.getName() : getString(R.string.title_choose_location));
      break;
    }
  }

  @Override
  protected boolean hasData() {
    // && binds tighter than ||, so this is true when either list holds at least one location.
    return locations != null && !locations.isEmpty() || BCs != null && !BCs.isEmpty();
  }

  @Override
  protected void obtainDataFromSrv(boolean clearOld) {
    switch (mode) {
    case CHECK_CODE:
      if (locationFromExtra != null) {
        Log.d("Code registered already and indicates on specific location: locationId=" + locationFromExtra.getId());
        // No request is made here: the location from the extras is handed straight to the
        // post-execute path as the result.
        onPostObtainDataFromSrvExecute(null, locationFromExtra, null);
        break;
      }
      // There is no break here, so after the mode changes, control falls into the LOAD_BCS branch
      // in the same call.
      mode = Mode.LOAD_BCS;
    case LOAD_BCS:
      Log.d("Load BCs tree");
      qrAttachingInteractor.postGetAllBcs(new WeakSmbcHandler<>(getLocationListHandlerCallback));
      break;
    case ATTACH_CODE:
      // With no chosen location the request uses parent id 0.
      final long parentId = curLocation == null ? 0 : curLocation.getId();

      Log.d("Obtaining locations data from srv: parentId=" + parentId);
      qrAttachingInteractor.postGetLocation(parentId, false, new WeakSmbcHandler<>(getLocationHandlerCallback));
      break;
    }
  }

  @Override
  @SuppressWarnings("unchecked")
  protected void onObtainDataFromSrvSucceeded(Object data) {
    Log.d("Locations data obtained successfully from srv");

    // A null result updates nothing, but the base class is still notified below.
    if (data != null) {
      switch (mode) {
      case CHECK_CODE:
        final Location location = (Location) data;
        displayQRAttachedAlreadyUI(location);
        break;
      case LOAD_BCS:
        // The reply may be a single Location or a list; a single one is wrapped in a one-element
        // list so BCs is always a list here.
        if (data instanceof  Location)
          BCs = new ArrayList<Location>(){{add((Location)data);}};
        else
          BCs = (List<Location>) data;

        updateLocationsUI(BCs);
        updateTitle();
        break;
      case ATTACH_CODE:
        final Location location1 = (Location) data;
        // If the fetched location has no sublocations, the shown list stays as it was and only the
        // title is refreshed.
        if (location1.hasSubLocations()) {
          locations = location1.getSubLocations();
          updateLocationsUI(locations);
        }
        updateTitle();
        break;
      }
    }

    super.onObtainDataFromSrvSucceeded(data);
  }

  private void attachQR() {
    // This relies on the caller having just pushed the chosen location. That push sets curLocation
    // unless the location was already on the stack.
    Log.i("Attaching ar-code to the new location: locationId=" + curLocation.getId() + "; code=" + qrCodeFromExtra);
    qrAttachingInteractor.postAttachQr(qrCodeFromExtra, curLocation.getId(), new WeakSmbcHandler<>(qrAttachHandlerCallback));
  }

  public void onOkButtonClicked(View view) {
    finish();
  }

  public void onQRAttachButtonClicked(View view) {
    // Starts a fresh pick from the top of the business-centre tree. The path and curLocation are
    // cleared, the list view is restored, and the tree is reloaded with clearOld set to true.
    mode = Mode.LOAD_BCS;
    curLocation = null;
    locationStack.clear();
    hideQRAttachedAlreadyUI();
    tryToObtainDataFromSrv(true);
  }

  private synchronized boolean interruptedBackPress() {
    // After a pop, the parent level is shown again. For example, with a path of business centre A
    // then floor 2, back pops floor 2, curLocation becomes A, and A's sublocations are listed. If
    // the stack becomes empty, the mode returns to LOAD_BCS and the business-centre list is shown.
    if (poppedFromLocationStack()) {
      Log.d("Back press interrupted by locations back stack");

      if (curLocation == null) {
        mode = Mode.LOAD_BCS;
        updateLocationsUI(BCs);
      } else
        updateLocationsUI(curLocation.hasSubLocations() ? curLocation.getSubLocations() : locations);
      updateTitle();

      return true;
    }

    // The title is refreshed even when the back press goes on to close the screen.
    updateTitle();

    return false;
  }

  private synchronized void pushToLocationStack(Location location) {
    // A leaf on top is one whose attach failed; it is replaced, not kept under the next location.
    final Location top = locationStack.empty() ? null : locationStack.peek();
    if (top != null && !top.hasSubLocations() && !top.hasChildren())
      poppedFromLocationStack();
    // A location already on the stack is not pushed again, and curLocation is then left unchanged.
    if (!locationStack.contains(location)) {
      locationStack.push(location);
      curLocation = location;
    }
  }

  private synchronized boolean poppedFromLocationStack() {
    // Returns false when there is nothing to pop, so the caller lets the back press through.
    // Otherwise curLocation becomes the new top, or null once the stack is empty.
    if (locationStack.empty() || locationStack.peek() == null)
      return false;

    if (locationStack.peek() != null) {
      locationStack.pop();
      curLocation = locationStack.empty() ? null : locationStack.peek();
      return true;
    }

    return false;
  }

  /**
   * CHECK_CODE is the starting mode. LOAD_BCS browses the business-centre list, and ATTACH_CODE
   * browses a subtree fetched for one location.
   */
  private enum Mode {CHECK_CODE, ATTACH_CODE, LOAD_BCS}

  private class QrAttachHandlerCallback implements WeakSmbcHandlerCallback<Boolean> {
    @Override
    public void onRequestError(Exception error) {
      DialogUtils.showException(QRAttachingActivity.this, error);
    }

    @Override
    public void onRequestCompleted(Boolean result) {
      // A null or false result only shows a toast and leaves the path as it is, so the user can
      // tap another location.
      if (result != null && result)
        displayQRAttacheSucceededUI();
      else
        Toast.makeText(getApplicationContext(), getString(R.string.toast_failed_qr_attach), Toast.LENGTH_SHORT).show();
    }
  }

  /**
   * Routes the business-centre list, or the error, into the base class's post-execute path.
   */
  private class GetLocationListHandlerCallback implements WeakSmbcHandlerCallback<List<Location>> {
    @Override
    public void onRequestError(Exception error) {
      onPostObtainDataFromSrvExecute(null, null, error);
    }

    @Override
    public void onRequestCompleted(List<Location> result) {
      onPostObtainDataFromSrvExecute(null, result, null);
    }
  }

  /**
   * Routes a single fetched location, or the error, into the same post-execute path.
   */
  private class GetLocationHandlerCallback implements WeakSmbcHandlerCallback<Location> {
    @Override
    public void onRequestError(Exception error) {
      onPostObtainDataFromSrvExecute(null, null, error);
    }

    @Override
    public void onRequestCompleted(Location result) {
      onPostObtainDataFromSrvExecute(null, result, null);
    }
  }
}
