/*
 * Tests two-player play over Robolectric's Bluetooth shadows, with the test acting as the
 * opponent: it writes messages into the app's socket and reads what the app sent back. The tests
 * cover connecting through the device list, a failed connect, accepting an incoming player and
 * losing the link. They also check the message handler's rules for pending messages and
 * BluetoothService's state changes and reads. Background threads deliver their results through the
 * main looper, so tests poll with waitFor rather than asserting at once.
 */
package com.game.android.fleximino;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothServerSocket;
import android.bluetooth.BluetoothSocket;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.widget.ListView;
import android.widget.TextView;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowBluetoothAdapter;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowPausedMessageQueue;
import org.robolectric.shadows.ShadowToast;

import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.UUID;

/** Robolectric plays Bluetooth; the test plays the other player at the far end of the socket. */
public class TwoPlayerTest extends AppTest {
    /**
     * Set up before every test: Bluetooth enabled and one paired device named Pat.
     */
    BluetoothAdapter adapter;
    BluetoothDevice peer;

    @Before
    public void bluetoothOnWithAPairedPlayer() {
        adapter = BluetoothAdapter.getDefaultAdapter();
        shadowOf(adapter).setEnabled(true);
        peer = adapter.getRemoteDevice("00:11:22:33:44:55");
        shadowOf(peer).setName("Pat");
        // Pairing makes Pat appear in the device list without a real scan.
        shadowOf(adapter).setBondedDevices(Collections.singleton(peer));
    }

    /**
     * Opens a socket to Pat for the service UUID. The tests read through it what the app wrote, so
     * it reaches the same shadow streams as the app's own connection.
     */
    BluetoothSocket socketToPeer() throws IOException {
        return peer.createRfcommSocketToServiceRecord(BluetoothService.serviceUuid);
    }

    static void say(BluetoothSocket socket, String message) throws IOException {
        // Bytes written into the input feeder arrive on the app's side as if Pat had sent them.
        shadowOf(socket).getInputStreamFeeder().write(message.getBytes());
    }

    static String heard(BluetoothSocket socket) throws IOException {
        // Reads whatever the app has written so far. available() bounds the read, so an empty sink
        // gives an empty string instead of blocking.
        InputStream in = shadowOf(socket).getOutputStreamSink();
        byte[] bytes = new byte[in.available()];
        in.read(bytes);
        return new String(bytes);
    }

    static void receive(Handler handler, String message) {
        byte[] bytes = message.getBytes();
        // Builds a what 2 message with the byte count in arg1, the same shape the service's reads
        // take in the last read test. It is handled at once on the calling thread, bypassing the
        // queue.
        handler.handleMessage(Message.obtain(handler, 2, bytes.length, -1, bytes));
    }

    @Test
    public void connectThroughTheDeviceListAndPlayWhatTheOpponentSends() throws Exception {
        FlexiTetMain main = startMain();
        tap(main.findViewById(R.id.btnGameMode));
        Dialog modes = ShadowDialog.getLatestDialog();
        modes.findViewById(R.id.menuBtn2).performClick();
        tap(modes.findViewById(R.id.dialogButtonOK));
        // Choosing the second mode asks for a device by starting DeviceList for a result.
        ShadowActivity.IntentForResult request = shadowOf(main).getNextStartedActivityForResult();
        // Clearing the started-activity queue leaves only activities started after this point.
        shadowOf(main).clearNextStartedActivities();
        DeviceList list = Robolectric.buildActivity(DeviceList.class, request.intent).setup().get();
        tap(list.findViewById(R.id.button_scan));
        assertTrue(adapter.isDiscovering());
        ListView devices = list.findViewById(R.id.devices);
        assertEquals("Pat\n00:11:22:33:44:55", devices.getAdapter().getItem(0));
        // Picking the listed device finishes the list. Its result intent is then handed back to
        // the menu as the system would, which starts the connection.
        devices.performItemClick(devices.getAdapter().getView(0, null, devices), 0, 0);
        assertTrue(list.isFinishing());
        shadowOf(main).receiveResult(request.intent, Activity.RESULT_OK, shadowOf(list).getResultIntent());
        BluetoothSocket socket = socketToPeer();
        // State 3 is what connect reaches on success, as
        // serviceStatesFollowListeningConnectingConnectedAndStopped shows.
        waitFor(() -> FlexiTetMain.bluetoothService.getState() == 3);
        assertEquals("Connected to Pat", ShadowToast.getTextOfLatestToast());
        assertFalse(FlexiTetView.singlePlayer);

        // The opponent's invitation opens the game, and the app answers with a message containing
        // new_game.
        say(socket, "init_new_game");
        waitFor(() -> shadowOf(main).peekNextStartedActivity() != null);
        FlexiTet game = next(main, FlexiTet.class).get();
        FlexiTetView view = game.findViewById(R.id.flexitet);
        assertTrue(heard(socket).contains("new_game"));
        assertEquals("vs. Pat", ((TextView) game.findViewById(R.id.players_mode)).getText().toString());

        say(socket, "current_state@1111111111@2200000000");
        // The opponent's board arrives as groups after @, one digit per column: the first group
        // fills row 19 and the second fills row 18. So column 0 of row 19 is 1, column 1 of row 18
        // is 2, and column 2 of row 18 is 0.
        waitFor(() -> view.overlay[0][19] == 1);
        assertEquals(2, view.overlay[1][18]);
        assertEquals(0, view.overlay[2][18]);

        say(socket, "2penalty_row");
        // Two penalty rows are counted as received, and the bottom two rows then hold at least 12
        // of their 20 cells.
        waitFor(() -> ((TextView) game.findViewById(R.id.score)).getText().toString().equals("Sent 0  Received 2"));
        int filled = 0;
        for (int x = 0; x < 10; x++) filled += (view.board[x][18] > 0 ? 1 : 0) + (view.board[x][19] > 0 ? 1 : 0);
        assertTrue(filled >= 12);

        say(socket, "lost_game");
        // The opponent losing ends the game in mode 3, shows You won! and counts the win.
        waitFor(() -> FlexiTetView.gameMode == 3);
        assertEquals("You won!", ((TextView) ShadowDialog.getLatestDialog().findViewById(R.id.dilog_title)).getText());
        assertEquals("Wins: 1:0", ((TextView) game.findViewById(R.id.lines)).getText().toString());

        say(socket, "stop_game");
        // stop_game from the far end finishes the game activity.
        waitFor(game::isFinishing);
    }

    @Test
    public void aFailedConnectLeavesSinglePlayer() throws Exception {
        FlexiTetMain main = startMain();
        // Closing the socket first makes the app's connect attempt fail.
        socketToPeer().close();
        // Menu action 1 starts the device list for a result, which the test answers with Pat's
        // address directly.
        main.handleMenuAction(1);
        Intent picked = new Intent().putExtra(DeviceList.EXTRA_DEVICE_ADDRESS, peer.getAddress());
        shadowOf(main).receiveResult(shadowOf(main).getNextStartedActivityForResult().intent, Activity.RESULT_OK, picked);
        // The toast, the return to single player and the cleared request flag are all awaited
        // together in one condition.
        waitFor(() -> "Unable to connect device".equals(ShadowToast.getTextOfLatestToast())
                && FlexiTetView.singlePlayer && !FlexiTetMain.connectRequested);
        assertTrue(FlexiTetView.singlePlayer);
        assertFalse(FlexiTetMain.connectRequested);
    }

    @Test
    public void acceptAnIncomingPlayerStartTheirGameAndFallBackWhenTheLinkIsLost() throws Exception {
        FlexiTetMain main = startMain();
        // State 1 is reached once the menu starts the service. The accept thread's server socket
        // is then taken through field so that Pat can connect to it.
        waitFor(() -> FlexiTetMain.bluetoothService.getState() == 1);
        Object listener = field(FlexiTetMain.bluetoothService, "secureAcceptThread");
        // deviceConnected hands the app an incoming connection from Pat and returns the far end's
        // socket.
        BluetoothSocket socket = shadowOf((BluetoothServerSocket) field(listener, "serverSocket")).deviceConnected(peer);
        waitFor(() -> FlexiTetMain.yesNoDialog.isShowing());
        assertEquals("Request from Pat", FlexiTetMain.dialogTitle.getText().toString());
        assertEquals("Play with Pat?", FlexiTetMain.dialogPrompt.getText().toString());
        // Accepting closes the prompt, and Play then sends the invitation to Pat before the game
        // opens.
        tap(FlexiTetMain.yesNoDialog.findViewById(R.id.dialogButtonYes));
        assertFalse(FlexiTetMain.yesNoDialog.isShowing());

        tap(main.findViewById(R.id.btnPlay));
        assertEquals("init_new_game", heard(socket));
        next(main, FlexiTet.class);

        // the far end goes away: its writer is gone and nothing more comes
        Thread farEnd = new Thread(() -> {
            try {
                say(socket, "resume_game");
            } catch (IOException e) {
                throw new AssertionError(e);
            }
        });
        // The message is written from a thread that is joined before waiting, so by the time the
        // app reads it, the writer has ended and the link drops.
        farEnd.start();
        farEnd.join();
        // Losing the link returns to single player, puts the service back in state 1 and clears
        // the connected name.
        waitFor(() -> FlexiTetView.singlePlayer && FlexiTetMain.bluetoothService.getState() == 1
                && "Disconnected from Pat".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("Disconnected from Pat", ShadowToast.getTextOfLatestToast());
        assertEquals("", FlexiTetMain.connectedDeviceName);
        assertEquals(1, FlexiTetMain.bluetoothService.getState());
    }

    @Test
    public void handlerDropsAStateBehindAPendingMessageAndStartsTheGameOnce() {
        FlexiTetMain main = startMain();
        BluetoothMessageHandler handler = new BluetoothMessageHandler(main);
        // A pending lost_game, paused_game or penalty message is kept when a board state arrives;
        // the state never displaces it.
        for (String pending : new String[] {"lost_game", "paused_game", "3penalty_row"}) {
            FlexiTetView.pendingMessage = pending;
            receive(handler, "current_state@1111111111");
            assertEquals(pending, FlexiTetView.pendingMessage);
        }
        // A pending new_game, by contrast, is replaced by the incoming state.
        FlexiTetView.pendingMessage = "new_game";
        receive(handler, "current_state@1111111111");
        assertEquals("current_state@1111111111", FlexiTetView.pendingMessage);
        // One read holding two messages back to back is split, and the later message ends up
        // pending.
        receive(handler, "new_gamelost_game");
        assertEquals("lost_game", FlexiTetView.pendingMessage);

        // A repeated invitation starts the game only once, since a second intent would show up in
        // the next check.
        receive(handler, "init_new_game");
        receive(handler, "init_new_game");
        assertNotNull(shadowOf(main).getNextStartedActivity());
        assertNull(shadowOf(main).getNextStartedActivity());

        // State changes use what 1 with the new state in arg1, shown in the menu's title: 2 gives
        // connecting… and 1 gives not connected.
        handler.handleMessage(Message.obtain(handler, 1, 2, -1));
        assertEquals("connecting…", main.getTitle().toString());
        handler.handleMessage(Message.obtain(handler, 1, 1, -1));
        assertEquals("not connected", main.getTitle().toString());
    }

    @Test
    public void serviceStatesFollowListeningConnectingConnectedAndStopped() throws Exception {
        List<Integer> states = new ArrayList<>();
        BluetoothService service = new BluetoothService(context(), new Handler(Looper.getMainLooper()) {
            @Override
            public void handleMessage(Message message) {
                if (message.what == 1) states.add(message.arg1);
            }
        });
        // A new service is in state 0, and start moves it to 1 at once, before any message is
        // handled.
        assertEquals(0, service.getState());
        service.start();
        assertEquals(1, service.getState());
        service.connect(peer, true);
        waitFor(() -> service.getState() == 3);
        // Writes go to the connected socket and reach Pat's side unchanged.
        service.write("hello".getBytes());
        assertEquals("hello", heard(socketToPeer()));
        service.stop();
        assertEquals(0, service.getState());
        // After stop, writes are dropped and nothing reaches the socket.
        service.write("dropped".getBytes());
        assertEquals("", heard(socketToPeer()));
        // Idling the main looper delivers the posted state changes, which arrive as 1, 2, 3 and 0
        // in that order.
        idle(10);
        assertEquals(Arrays.asList(1, 2, 3, 0), states);
    }

    @Test
    public void twoMessagesReadBeforeTheHandlerRunsKeepTheirOwnBytes() throws Exception {
        List<String> read = new ArrayList<>();
        BluetoothService service = new BluetoothService(context(), new Handler(Looper.getMainLooper()) {
            @Override
            public void handleMessage(Message message) {
                if (message.what == 2) read.add(new String((byte[]) message.obj, 0, message.arg1));
            }
        });
        service.connect(peer, true);
        waitFor(() -> service.getState() == 3);
        BluetoothSocket socket = socketToPeer();
        // The main queue is watched so that each message is known to be posted before the next one
        // is sent.
        ShadowPausedMessageQueue queue = Shadow.extract(Looper.getMainLooper().getQueue());
        for (String message : new String[] {"init_new_game", "paused_game"}) {
            int queued = queue.internalGetSize();
            say(socket, message);
            // Polls up to 500 times, 10 ms apart, for the reader to post. The looper is not idled
            // meanwhile, so both reads wait in the queue together.
            for (int i = 0; i < 500 && queue.internalGetSize() == queued; i++) Thread.sleep(10);
        }
        idle(10);
        // Although both are handled only after both were read, each message still decodes to its
        // own text. Had the reader reused one buffer for both posts, the first would show the
        // second's bytes.
        assertEquals(Arrays.asList("init_new_game", "paused_game"), read);
        service.stop();
    }

    /** Bluetooth that refuses to listen, as when the channel is taken. */
    @Implements(BluetoothAdapter.class)
    public static class NoListening extends ShadowBluetoothAdapter {
        @Implementation
        protected BluetoothServerSocket listenUsingRfcommWithServiceRecord(String name, UUID uuid) throws IOException {
            // Every listen attempt fails, so the service's accept thread never gets a server
            // socket.
            throw new IOException("listen failed");
        }
    }

    @Test
    @Config(shadows = NoListening.class)
    public void aListenerWithoutASocketEnds() throws Exception {
        BluetoothService service = new BluetoothService(context(), new Handler(Looper.getMainLooper()));
        service.start();
        // The accept thread must end on its own rather than wait forever.
        Thread listener = (Thread) field(service, "secureAcceptThread");
        waitFor(() -> !listener.isAlive());
    }

    @Test
    public void aRecreatedMenuHearsTheBluetoothService() throws Exception {
        ActivityController<FlexiTetMain> menu = Robolectric.buildActivity(FlexiTetMain.class).setup();
        // The first menu's title shows the service's state.
        waitFor(() -> "not connected".equals(menu.get().getTitle().toString()));
        // After recreate, the new activity must also receive the service's messages, so its title
        // is updated too.
        menu.recreate();
        FlexiTetMain main = menu.get();
        waitFor(() -> "not connected".equals(main.getTitle().toString()));
    }
}
