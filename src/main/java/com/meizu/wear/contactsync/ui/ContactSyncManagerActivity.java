/*
 * Debug screen for contact syncing with a paired watch: typed commands and two buttons drive the
 * shared ContactMlinkInterface instance, and results are appended to a scrolling log. onCreate
 * hides the action bar, binds views, then attaches listeners, and that order matters because
 * setupListeners reads the fields that bindViews fills. Text in the input field reaches
 * handleInput either through the keyboard's Done action or through the send button, which reuses
 * the same listener. Asynchronous work, such as the RPC chain in dispatchCommand, reports back
 * through logOnUiThread, which posts each log write to the UI thread.
 */
package com.meizu.wear.contactsync.ui;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.text.method.ScrollingMovementMethod;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.SwitchCompat;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import com.meizu.mlink.internal.PduProtos$Pdu;
import com.meizu.mlink.sdk.Node;
import com.meizu.mlink.sdk.protocol.AnyUtils;
import com.meizu.mwear.MWear;
import com.meizu.mwear.MessageClient;
import com.meizu.mwear.NodeClient;
import com.meizu.mwear.PreferenceClient;
import com.meizu.wear.contactsync.ContactSyncProtos$BarResponse;
import com.meizu.wear.contactsync.ContactSyncProtos$FooRequest;
import com.meizu.wear.contactsync.ContactSyncProtos$Hello;
import com.meizu.wear.contactsync.R;
import com.meizu.wear.contactsync.contact.ContactMlinkInterface;

import java.util.Random;
import java.util.concurrent.CompletionStage;

public class ContactSyncManagerActivity extends AppCompatActivity {

  public MessageClient messageClient;
  public NodeClient nodeClient;
  public TextView scrollableContent;
  public Button sendButton;
  public EditText inputEditText;
  public Button connectButton;
  public SwitchCompat syncSwitch;
  public Button batteryButton;
  public Button manifestHelloButton;
  public Button scanPairBrButton;
  public Button scanQrCodeButton;
  public Button mlinkScanButton;
  public Button send2KButton;
  /**
   * Random tag in the range 0 to 255, fixed for this activity instance; it prefixes logged
   * commands, becomes the FooRequest id and appears in the broadcast greeting.
   */
  public int sessionTag = new Random().nextInt(256);
  public TextView pairingFirstText;
  public Button startConnectPanButton;
  public Button stopConnectPanButton;

  @Override
  public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.activity_contact_sync);

    setupActionBar();
    bindViews();
    setupListeners();
    // Passes the application context rather than the activity to the shared ContactMlinkInterface
    // instance.
    ContactMlinkInterface.getInstance(getApplication()).init(2);
  }


  @Override
  public void onDestroy() {
    super.onDestroy();
    Log.i("ContactSyncManagerActivity","onDestroy");
  }

  @Override
  public void onPostCreate(Bundle savedInstanceState) {
    super.onPostCreate(savedInstanceState);
    // Permissions are requested only after creation has finished; request code 0 is the code that
    // onRequestPermissionsResult will receive.
    requestPermissions(this);
  }

  /**
   * Asks for write storage, read storage and contacts in a single prompt with request code 0, and
   * makes that request whatever the checks above return.
   */
  public static void requestPermissions(Activity activity) {
    if (ContextCompat.checkSelfPermission(activity,
        Manifest.permission.READ_CONTACTS)
        != PackageManager.PERMISSION_GRANTED) {
      ContextCompat.checkSelfPermission(activity,
          Manifest.permission.READ_CONTACTS);
    }
    if (ContextCompat.checkSelfPermission(activity,
        Manifest.permission.READ_EXTERNAL_STORAGE)
        != PackageManager.PERMISSION_GRANTED) {
      ContextCompat.checkSelfPermission(activity,
          Manifest.permission.READ_EXTERNAL_STORAGE);
    }
    if (ContextCompat.checkSelfPermission(activity,
        Manifest.permission.WRITE_EXTERNAL_STORAGE)
        != PackageManager.PERMISSION_GRANTED) {
      ContextCompat.checkSelfPermission(activity,
          Manifest.permission.WRITE_EXTERNAL_STORAGE);
    }
    ActivityCompat
        .requestPermissions(
            activity,
            new String[] {
                Manifest.permission.WRITE_EXTERNAL_STORAGE,
                Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.READ_CONTACTS
            },
            0);

  }

  public final void setupActionBar() {
    ActionBar actionBar = getSupportActionBar();
    if (actionBar != null) {
      actionBar.hide();
    }
  }

  /**
   * Logs the command with the session tag, then handles two prefixes: "rpc:" sends a request and
   * "intent:" sends a broadcast; any other text is only logged.
   */
  public final void dispatchCommand(String s) {
    logOnUiThread(sessionTag + ": " + s);
    // If getConnectedNodes yields an empty list, get(0) throws and the chain skips to onRpcError;
    // a failed request or a reply that is not a BarResponse ends there too.
    if (s.startsWith("rpc:")) {
      // send a FooRequest to the first node and wait for its BarResponse
      nodeClient.getConnectedNodes().thenApply(nodes -> nodes.get(0))
          .thenCompose(node -> sendRpcRequest(s, node))
          .thenApply(ContactSyncManagerActivity::toBarResponse)
          .thenAccept(this::showRpcResponse)
          .exceptionally(this::onRpcError);
    } else if (s.startsWith("intent:")) {
      // The greeting names the session tag, e.g. "a broadcast hello from 42"; AnyUtils.pack wraps
      // it into the Pdu's data field.
      ContactSyncProtos$Hello hello = ContactSyncProtos$Hello.newBuilder()
              .setGreeting("a broadcast hello from " + sessionTag).build();
      PduProtos$Pdu pdu = PduProtos$Pdu.newBuilder()
              .setData(AnyUtils.pack(hello))
              .setPath("/hello")
              .setScheme("mlink")
              .build();

      Intent intent = new Intent();
      intent.setAction("com.meizu.mlink.PDU_RECEIVED");
      sendBroadcast(intent);
    }
  }

  /**
   * Strips the first "rpc:", so "rpc:ping" sends foo "ping" with id sessionTag to path /foo/bar on
   * the given node; the stage completes with the peer's reply as an untyped Object.
   */
  private CompletionStage<Object> sendRpcRequest(String s, Node node) {
    String foo = s.replaceFirst("rpc:", "");
    return messageClient.requestProto(node.getId(),
        "/foo/bar",
        ContactSyncProtos$FooRequest.newBuilder().setId(sessionTag).setFoo(foo).build());
  }

  /**
   * Terminal handler for the RPC chain: prints the trace, logs the error and returns null, because
   * exceptionally must supply a Void value to finish the stage normally.
   */
  private Void onRpcError(Throwable e) {
    e.printStackTrace();
    logOnUiThread("Error Happened while waiting for response "
        + e.toString());
    return null;
  }

  /**
   * Prefixes are tested in order and the first match wins; e.g. "sendX" runs
   * checkPermissionAndSync. Input starting with "org" goes to dispatchCommand, which only logs it
   * because it starts with neither "rpc:" nor "intent:". Several branches only log, and the field
   * is cleared and unfocused after every branch.
   */
  public final void handleInput() {
    String input = inputEditText.getText().toString();
    if (input.startsWith("send")) {
      logOnUiThread("start send");
      ContactMlinkInterface.getInstance(getApplication()).checkPermissionAndSync();
      logOnUiThread( " send end");
    } else if (input.startsWith("test")) {
      logOnUiThread("send test data");
    } else if (input.startsWith("org")) {
      dispatchCommand(input);
    } else if (input.startsWith("rpctest")) {
      logOnUiThread("send rpctest");
    } else if (input.startsWith("boot")) {
      logOnUiThread("sendContactSyncBootOp...");
      ContactMlinkInterface.getInstance(getApplication()).waitForBoot();
    } else if (input.startsWith("deleteall")) {
      ContactMlinkInterface.getInstance(getApplication()).syncContacts();
    } else if (input.startsWith("server:")) {
      logOnUiThread("startForegroundService");
    } else if (input.startsWith("size:")) {
      // For example, "size:4096" becomes 4096 and is passed to setChunkSize, while "size:abc" logs
      // "invalid size: abc" instead of throwing.
      String size = input.replaceFirst("size:", "");
      logOnUiThread(size);
      try {
        ContactMlinkInterface.getInstance(getApplication()).setChunkSize(Integer.parseInt(size));
      } catch (NumberFormatException e) {
        logOnUiThread("invalid size: " + size);
      }
    } else {
      logOnUiThread("....");
    }
    inputEditText.setText("");
    inputEditText.clearFocus();
  }

  /**
   * Treats only IME_ACTION_DONE as handled: it runs handleInput and hides the soft keyboard. Any
   * other action returns false, so the framework's default handling applies.
   */
  public class DoneOnEditorActionListener implements TextView.OnEditorActionListener {

    @Override
    public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
      boolean handled = false;
      if (actionId == EditorInfo.IME_ACTION_DONE) {
        handleInput();
        InputMethodManager imm =
            (InputMethodManager) v.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(v.getWindowToken(), 0);
        handled = true;
      }
      return handled;
    }
  }

  /**
   * Requires bindViews to have run, since it dereferences the bound fields. The send button and
   * the keyboard's Done share one listener instance; scanPairBrButton starts a contact sync and
   * scanQrCodeButton calls syncContacts, logged as deleting the watch's contacts.
   */
  public final void setupListeners() {
    DoneOnEditorActionListener onEditorActionListener = new DoneOnEditorActionListener();
    inputEditText.setOnEditorActionListener(onEditorActionListener);
    sendButton.setOnClickListener(view -> onEditorDone(onEditorActionListener, view));

    scanPairBrButton.setOnClickListener(view -> onContactSyncClick(view));
    scanQrCodeButton.setOnClickListener(view -> onDeleteContactsClick(view));
  }

  /**
   * Unchecked cast of the RPC reply; any other type throws ClassCastException, which the chain
   * routes to onRpcError.
   */
  public static ContactSyncProtos$BarResponse toBarResponse(Object o) {
    return (ContactSyncProtos$BarResponse) o;
  }

  private void showRpcResponse(ContactSyncProtos$BarResponse resp) {
    logOnUiThread("->rpc response \n"
        + resp.getId()
        + ": "
        + resp.getBar());
  }

  /**
   * Callable from any thread, because the append is posted to the UI thread; the RPC callbacks
   * need this since they run on whichever thread completes the stage.
   */
  public void logOnUiThread(String text) {
    runOnUiThread(() -> appendText(text));
  }

  /**
   * Writes a newline first, so every entry starts on its own line; the movement method set in
   * bindViews lets the growing text scroll.
   */
  private void appendText(String text) {
    scrollableContent.append("\n");
    scrollableContent.append(text);
  }

  private void onContactSyncClick(View view) {
    logOnUiThread("contact sync.....");
    ContactMlinkInterface.getInstance(getApplication()).checkPermissionAndSync();
  }

  private void onDeleteContactsClick(View view) {
    logOnUiThread("delete watch's all contact....");
    ContactMlinkInterface.getInstance(getApplication()).syncContacts();
  }

  /**
   * Lets the send button follow the same path as the keyboard's Done: the listener is invoked
   * directly with IME_ACTION_DONE, so handleInput runs and the keyboard hides.
   */
  private void onEditorDone(DoneOnEditorActionListener onEditorActionListener, View view) {
    // pass newline
    KeyEvent event = new KeyEvent(EditorInfo.IME_ACTION_DONE, KeyEvent.KEYCODE_ENTER);
    onEditorActionListener.onEditorAction(inputEditText, EditorInfo.IME_ACTION_DONE, event);
  }

  /**
   * Looks up the views and hides those this screen leaves unused (connect, sync switch, battery,
   * hello, mlink scan, 2K); it must run before setupListeners.
   */
  public final void bindViews() {
    scrollableContent = findViewById(R.id.scrollable_content);
    scrollableContent.setMovementMethod(ScrollingMovementMethod.getInstance());
    sendButton = findViewById(R.id.send_button);
    inputEditText = findViewById(R.id.input_et);
    connectButton = findViewById(R.id.connect_btn);
    connectButton.setVisibility(View.GONE);
    syncSwitch = findViewById(R.id.sync_switch);
    syncSwitch.setVisibility(View.GONE);
    // Mirrors the boolean "switch" from the "test_prefs" preferences into the hidden sync switch
    // whenever that value changes.
    MWear.createPreferenceClient(this, "test_prefs").registerBooleanListener("switch",
        new PreferenceClient.OnBooleanValueChangedListener() {
          @Override
          public void onBooleanValueChanged(String key, Boolean value) {
            syncSwitch.setChecked(value);
          }});
    batteryButton = findViewById(R.id.battery_btn);
    manifestHelloButton = findViewById(R.id.manifest_hello_btn);
    batteryButton.setVisibility(View.GONE);
    manifestHelloButton.setVisibility(View.GONE);
    scanPairBrButton = findViewById(R.id.scan_pair_br);
    scanQrCodeButton = findViewById(R.id.scan_qr_code_button);
    mlinkScanButton = findViewById(R.id.mlink_scan);
    mlinkScanButton.setVisibility(View.GONE);
    send2KButton = findViewById(R.id.send_2K);
    send2KButton.setVisibility(View.GONE);
    pairingFirstText = findViewById(R.id.txt_pairing_first);
    startConnectPanButton = findViewById(R.id.start_connect_pan);
    stopConnectPanButton = findViewById(R.id.stop_connect_pan);
  }
}
