/*
 * Collects many unrelated callback roles in one class: each constructor picks a role number, kind,
 * and the one object, payload, that the role works on. Methods that switch on kind run the branch
 * for that role. The other methods cast payload straight to the type their role needs, so calling
 * one on an instance built for another role throws ClassCastException. The roles cover terminal
 * key translation and clipboard actions, stream-session action checks and the floating session
 * panel, fixed-offset writes into a 32-byte buffer, protobuf group and message fields,
 * Diffie-Hellman and elliptic-curve keys, idle-connection eviction, content-provider font queries
 * and crash handling.
 */
package unnamed;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.ContentProviderClient;
import android.content.Context;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.net.Uri;
import android.os.BadParcelableException;
import android.os.Build;
import android.os.Bundle;
import android.os.NetworkOnMainThreadException;
import android.os.RemoteException;
import android.util.Log;
import android.util.Pair;
import android.view.MenuItem;
import android.view.View;
import android.widget.Toast;

import androidx.appcompat.widget.ActionMenuView;
import androidx.appcompat.widget.Toolbar;

import com.limelight.Game;
import com.limelight.computers.ComputerManagerService;
import com.limelight.terminal.CyberPalmTerminalActivity;
import com.limelight.thor.cyberpalm.R;

import j$.util.DesugarCollections;

import java.io.ByteArrayInputStream;
import java.io.EOFException;
import java.io.IOException;
import java.math.BigInteger;
import java.net.InetAddress;
import java.net.Socket;
import java.nio.charset.Charset;
import java.security.SecureRandom;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.HashSet;
import java.util.Iterator;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Objects;
import java.util.Set;
import java.util.concurrent.CancellationException;
import java.util.concurrent.ConcurrentLinkedQueue;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.TimeoutException;

/**
 * The class implements every callback interface its roles need, even though each instance serves
 * only one role.
 */
public class HostActionDispatcher implements MenuCallback, ProviderQuery, InputFeedback, PublicKeyReader, KeyPairSource, LongValueSource, ValueProvider, ToastHost, DiscoveryListener {
    public static volatile HostActionDispatcher instance;
    /**
     * Chosen once per instance. It decides which branch the switch-based methods take and which
     * type payload must have for the methods without a switch.
     */
    public final int kind;
    // What the payload holds depends on kind.
    public Object payload;

    /**
     * Takes a payload built elsewhere, such as the service, session, game or content object that
     * the role's methods later cast to.
     */
    public HostActionDispatcher(int kind, Object payload) {
        this.kind = kind;
        this.payload = payload;
    }

    /**
     * The boolean is not read, and payload stays null until some method assigns it, as bindSession
     * does with its key generator.
     */
    public HostActionDispatcher(int kind, boolean z) {
        this.kind = kind;
    }

    public HostActionDispatcher(Context context) {
        this.kind = 5;

        // getClass() fails fast with a NullPointerException on a null context before the
        // preferences are opened.
        context.getClass();
        this.payload = context.getSharedPreferences("app_cache", Context.MODE_PRIVATE);
    }

    /**
     * Roles 1, 2, 3, 8 and 26 get their own payloads here. Any other number gets an empty HashSet,
     * which getReadOnlyView exposes.
     */
    public HostActionDispatcher(int i) {
        this.kind = i;
        switch (i) {
            case 1:
                MessageInfoProvider provider;
                try {
                    // Loads a factory by reflection through a static getInstance(). Any failure,
                    // such as a missing class or method or a failed invocation, falls back to the
                    // static fallbackFactory.
                    provider = (MessageInfoProvider) Class.forName("androidx.datastore.preferences.protobuf.DescriptorMessageInfoFactory").getDeclaredMethod("getInstance", new Class[0]).invoke(null, new Object[0]);
                } catch (Exception unused) {
                    provider = fallbackFactory;
                }
                // The order is fixed: DEFAULT comes first and the loaded or fallback provider
                // second, and both are installed in the composite.
                MessageInfoProvider[] providers = {BasicInfoProvider.DEFAULT, provider};
                CompositeInfoProvider composite = new CompositeInfoProvider();
                composite.providers = providers;
                Charset charset = ProtoInternal.charset;
                this.payload = composite;
                return;
            case 2:
                // Zero-filled 32-byte buffer. The write helpers put ints at offsets 0, 16, 20, 24
                // and 28 and a long at offset 8, so together they cover bytes 0 to 31.
                this.payload = new byte[32];
                return;
            case 3:
                // On API 26 and up the newer node provider is used. Both variants receive this
                // object.
                if (Build.VERSION.SDK_INT >= 26) {
                    this.payload = new NodeProviderApi26(this);
                    return;
                } else {
                    this.payload = new NodeProviderBase(this);
                    return;
                }
            case 8:
                // The queue starts with 16 request slots. cancelPending and cancelAll read its
                // size and items.
                PendingRequest[] requests = new PendingRequest[16];
                this.payload = new AwaiterQueue(requests);
                return;
            case 26:
                this.payload = FieldDefaults.allFields;
                return;
            default:
                // Default role: a plain HashSet that getReadOnlyView guards by locking on the set
                // itself.
                this.payload = new HashSet();
                return;
        }

    }

    /**
     * Copies another buffer-role instance into a fresh 32 bytes. A source longer than 32 bytes
     * makes System.arraycopy throw IndexOutOfBoundsException, and a shorter one leaves the tail
     * zero.
     */
    public HostActionDispatcher(HostActionDispatcher other) {
        this.kind = 2;
        this.payload = new byte[32];
        byte[] bytes = (byte[]) this.payload;
        byte[] source = (byte[]) other.payload;
        System.arraycopy(source, 0, bytes, 0, source.length);
    }

    public HostActionDispatcher(CodedWriter output) {
        this.kind = 11;

        // The null check runs before the back-link is set, so a null output fails here rather than
        // at the field assignment.
        ProtoInternal.checkNotNull("output", output);
        this.payload = output;
        // Links the writer back to this object, so the output and this dispatcher refer to each
        // other from here on.
        output.writer = this;
    }

    public HostActionDispatcher(Context context, Uri uri) {
        this.kind = 29;

        // acquireUnstableContentProviderClient returns null when no provider matches the uri. Both
        // query and close accept a null payload.
        this.payload = context.getContentResolver().acquireUnstableContentProviderClient(uri);
    }

    public HostActionDispatcher(int i, long j, TimeUnit timeUnit) {
        this.kind = 13;

        // The repeated getClass() calls are only null checks on the time unit and the task runner.
        timeUnit.getClass();
        PoolTaskQueue taskRunner = PoolTaskQueue.INSTANCE;
        taskRunner.getClass();
        taskRunner.getClass();
        timeUnit.getClass();
        ConnectionPoolState pool = new ConnectionPoolState();
        pool.maxIdleConnections = i;
        // The keep-alive is stored in nanoseconds. For example, j = 5 with TimeUnit.MINUTES gives
        // 300,000,000,000.
        pool.keepAliveNanos = timeUnit.toNanos(j);
        pool.taskQueue = taskRunner.newQueue();
        String name = Helpers.concat(new StringBuilder(), NetUtils.clientName, " ConnectionPool connection closer");
        pool.cleanupTask = new CleanupTask(pool, name);
        pool.connections = new ConcurrentLinkedQueue();
        // The keep-alive is checked only after the pool objects exist. A non-positive value
        // throws, and if failArgument returned, throw null would raise a NullPointerException, so
        // payload is never set.
        if (j <= 0) {
            Checks.failArgument("keepAliveDuration <= 0: ", j);
            throw null;
        }
        this.payload = pool;
    }

    /** Kind 12 (a ComputerManagerService's discovery listener): polls a host found on the network and keeps it. */
    public void notifyComputerAdded(ResolvedAddressKey key) {
        // The IPv4 address is used when present. Otherwise the IPv6 address is used, and the scope
        // id travels with either one.
        InetAddress address = key.address != null ? key.address : key.ipv6Address;
        // Blocks until the host answers or gives up. A false result only logs a warning, and the
        // host is not kept.
        if (!((ComputerManagerService) this.payload).addComputerBlocking(new HostAddress(address.getHostAddress(), key.scopeId))) {
            AppLogger.logger.warning("Auto-discovered PC failed to respond: " + key);
        }
    }

    public void registerEventListener(MeasurementEventListener listener) {
        AnalyticsHost client = (AnalyticsHost) this.payload;
        ListenerWrapper wrapper;
        // The duplicate check and the insertion share one lock on the listener list, so two
        // threads cannot both add the same listener.
        synchronized (client.listeners) {
            int i = 0;
            while (true) {
                if (i >= client.listeners.size()) {
                    wrapper = new ListenerWrapper(listener);
                    client.listeners.add(new Pair(listener, wrapper));
                    break;
                } else if (listener.equals(((Pair) client.listeners.get(i)).first)) {
                    Log.w(client.tag, "OnEventListener already registered.");
                    return;
                } else {
                    i++;
                }
            }
        }
        // First tries to register the wrapper directly on the calling thread, but only when a
        // remote client exists.
        if (client.client != null) {
            try {
                client.client.registerOnMeasurementEventListener(wrapper);
                return;
            } catch (RemoteException | BadParcelableException | IllegalArgumentException | IllegalStateException | NetworkOnMainThreadException | NullPointerException | SecurityException | UnsupportedOperationException unused) {
                Log.w(client.tag, "Failed to register event listener on calling thread. Trying again on the dynamite thread.");
            }
        }
        // Reached when there is no client or the direct call threw one of the listed exceptions.
        // The registration then runs on the client's executor.
        client.executor.execute(new AnalyticsTask(client, wrapper, 2));
    }

    /**
     * Each write helper stores into the 32-byte buffer at a fixed offset. An int takes four bytes,
     * so the helper for offset 20 fills bytes 20 to 23.
     */
    public void writeInt20(int i) {
        CommonUtils.putInt(i, 20, (byte[]) this.payload);
    }

    public void writeInt0(int i) {
        CommonUtils.putInt(i, 0, (byte[]) this.payload);
    }

    public void writeLong8(long j) {
        CommonUtils.putLong(8, j, (byte[]) this.payload);
    }

    public void writeInt24(int i) {
        CommonUtils.putInt(i, 24, (byte[]) this.payload);
    }

    public void writeInt28(int i) {
        CommonUtils.putInt(i, 28, (byte[]) this.payload);
    }

    /**
     * After writing the int at offset 16, bytes 20 to 31 are zeroed. Whatever the helpers for
     * offsets 20, 24 and 28 stored there is lost.
     */
    public void writeInt16AndClear(int i) {
        byte[] bytes = (byte[]) this.payload;
        CommonUtils.putInt(i, 16, bytes);
        Arrays.fill(bytes, 20, bytes.length, (byte) 0);
    }

    /**
     * Delegates to the writer, which writes the bytes under field number i.
     */
    public void writeMessageField(int i, ByteBlock block) throws IOException {
        CodedWriter output = (CodedWriter) this.payload;
        output.writeBytes(i, block);
    }

    public void writeGroupField(int i, Object obj, MessageSchema schema) throws IOException {
        CodedWriter output = (CodedWriter) this.payload;
        MessageBase message = (MessageBase) obj;
        // Protobuf wire types 3 and 4 are start-group and end-group. The same field number
        // brackets the body that the schema writes directly to the output stream.
        output.writeTag(i, 3);
        schema.writeTo(message, output.out);
        output.writeTag(i, 4);
    }

    @Override
    public void handleKeyEvent(boolean z, short s) {
        // Role 14 forwards the key to the active input session and drops it when there is none.
        // Every other role treats payload as the terminal activity and translates the key into
        // terminal bytes or a clipboard action.
        switch (this.kind) {
            case 14:
                InputSession session = ((GameInputBridge) this.payload).activeSession();
                if (session != null) {
                    session.sendKey(z, s);
                    return;
                }
                return;
            default:
                CyberPalmTerminalActivity activity = (CyberPalmTerminalActivity) payload;
                String str;
                char charValue;
                // The translator keeps pressedKeys and shiftPressed across calls, so modifier
                // state persists from one event to the next.
                KeyModifierState translator = activity.sessionState;
                translator.getClass();
                // Starts as the EMPTY translation. Any branch that matches nothing leaves it in
                // place.
                KeyTranslation output = KeyModifierState.EMPTY;
                // Modifier codes only update the pressed set, adding on press and removing on
                // release. All other keys act on press only, since z false reaches no other
                // branch.
                if (KeyModifierState.MODIFIER_KEY_CODES.contains((int) s)) {
                    Collection collection = translator.pressedKeys;
                    if (z) {
                        collection.add((int) s);
                    } else {
                        collection.remove((int) s);
                    }
                } else if (z) {
                    // Code 115 flips the shiftPressed latch, which applyModifiers receives later.
                    // Codes 116, 119 and 143 are ignored.
                    if (s == 115) {
                        translator.shiftPressed = !translator.shiftPressed;
                    } else if (s != 116 && s != 119 && s != 143) {
                        // While either 117 or 118 is held, only 31 (copy) and 50 (paste) do
                        // anything. Every other key produces no output.
                        if (translator.isPressed(117, 118)) {
                            if (s != 31) {
                                if (s == 50) {
                                    output = new KeyTranslation(null, ClipboardAction.PASTE, 1);
                                }
                            } else {
                                output = new KeyTranslation(null, ClipboardAction.COPY, 1);
                            }
                        } else {
                            // Each modifier flag is true when either code of its pair is in the
                            // pressed set.
                            boolean shift = translator.isPressed(59, 60);
                            boolean ctrl = translator.isPressed(113, 114);
                            boolean alt = translator.isPressed(57, 58);
                            // Named keys come from fixed codes. Codes 131 to 142 index
                            // TerminalKey.values() at s - 118, so 131 gives ordinal 13 and 142
                            // gives ordinal 24. Every other code yields null and falls through to
                            // backspace or character handling.
                            TerminalKey key = s == 111 ? TerminalKey.ESCAPE : s == 61 ? TerminalKey.TAB : (s == 66 || s == 160) ? TerminalKey.ENTER : s == 19 ? TerminalKey.UP : s == 20 ? TerminalKey.DOWN : s == 21 ? TerminalKey.LEFT : s == 22 ? TerminalKey.RIGHT : s == 122 ? TerminalKey.HOME : s == 123 ? TerminalKey.END : s == 92 ? TerminalKey.PAGE_UP : s == 93 ? TerminalKey.PAGE_DOWN : s == 124 ? TerminalKey.INSERT : s == 112 ? TerminalKey.DELETE : (131 > s || s >= 143) ? null : TerminalKey.values()[s - 118];
                            if (key != null) {
                                // Ordinals 0, 1 and 12 send fixed bytes 27, 9 or 13, passed
                                // through prefixEscape with the alt flag. With shift, ordinal 1
                                // sends ESC [ Z instead of 9.
                                switch (key.ordinal()) {
                                    case 0:
                                        output = new KeyTranslation(KeyModifierState.prefixEscape(alt, new byte[]{27}), null, 2);
                                        break;
                                    case 1:
                                        output = new KeyTranslation(KeyModifierState.prefixEscape(alt, shift ? "\u001b[Z".getBytes(TextEncodings.defaultCharset) : new byte[]{9}), null, 2);
                                        break;
                                    case 12:
                                        output = new KeyTranslation(KeyModifierState.prefixEscape(alt, new byte[]{13}), null, 2);
                                        break;
                                    default:
                                        // Collects the held modifiers, then freezes the backing
                                        // map as read-only. An empty set is swapped for the shared
                                        // EMPTY builder.
                                        ModifierSetBuilder modifiers = new ModifierSetBuilder();
                                        if (shift) {
                                            modifiers.add(TerminalModifier.SHIFT);
                                        }
                                        if (ctrl) {
                                            modifiers.add(TerminalModifier.CONTROL);
                                        }
                                        if (alt) {
                                            modifiers.add(TerminalModifier.ALT);
                                        }
                                        BackingMap backing = modifiers.backing;
                                        backing.checkMutable();
                                        backing.readOnly = true;
                                        if (!(backing.size > 0)) {
                                            BackingMap.EMPTY.getClass();
                                        }
                                        if (backing.size <= 0) {
                                            modifiers = ModifierSetBuilder.EMPTY;
                                        }
                                        BackingMap keys = modifiers.backing;
                                        // A set containing COMMAND yields a null string, which
                                        // becomes an empty byte array below.
                                        if (keys.containsKey(TerminalModifier.COMMAND)) {
                                            str = null;
                                        } else {
                                            int modifierBits = 1;
                                            if (!keys.containsKey(TerminalModifier.SHIFT)) {
                                                modifierBits = 0;
                                            }
                                            if (keys.containsKey(TerminalModifier.CONTROL)) {
                                                modifierBits += 4;
                                            }
                                            // xterm modifier parameter: 1 + shift(1) + alt(2) + control(4)
                                            int modifierCode = 1 + modifierBits + (keys.containsKey(TerminalModifier.ALT) ? 2 : 0);
                                            // Worked example: shift and ctrl on ordinal 2 give
                                            // modifierBits 1 + 4 = 5 and modifierCode 1 + 5 + 0 =
                                            // 6, passed as csiKey('A', 6). With no modifiers the
                                            // code is 1. Ordinals 0, 1 and 12 were already taken
                                            // by the outer switch.
                                            switch (key.ordinal()) {
                                                case 0:
                                                    str = "\u001b";
                                                    break;
                                                case 1:
                                                    str = "\t";
                                                    break;
                                                case 2:
                                                    str = KeyShortcuts.csiKey('A', modifierCode);
                                                    break;
                                                case 3:
                                                    str = KeyShortcuts.csiKey('B', modifierCode);
                                                    break;
                                                case 4:
                                                    str = KeyShortcuts.csiKey('D', modifierCode);
                                                    break;
                                                case 5:
                                                    str = KeyShortcuts.csiKey('C', modifierCode);
                                                    break;
                                                case 6:
                                                    // With code 1 the sequence is the short ESC [ H
                                                    // form. Otherwise the code goes between ESC [1; and
                                                    // H, so ctrl alone (code 5) is wrapped as 5.
                                                    str = modifierCode == 1 ? "\u001b[H" : FormatUtils.wrapNumber(modifierCode, "\u001b[1;", "H");
                                                    break;
                                                case 7:
                                                    str = modifierCode == 1 ? "\u001b[F" : FormatUtils.wrapNumber(modifierCode, "\u001b[1;", "F");
                                                    break;
                                                case 8:
                                                    // Ordinals 8 to 11 use tilde sequences with the
                                                    // numbers 5, 6, 2 and 3, each carrying the modifier
                                                    // code.
                                                    str = KeyShortcuts.tildeKey(5, modifierCode);
                                                    break;
                                                case 9:
                                                    str = KeyShortcuts.tildeKey(6, modifierCode);
                                                    break;
                                                case 10:
                                                    str = KeyShortcuts.tildeKey(2, modifierCode);
                                                    break;
                                                case 11:
                                                    str = KeyShortcuts.tildeKey(3, modifierCode);
                                                    break;
                                                case 12:
                                                    str = "\r";
                                                    break;
                                                case 13:
                                                    // Ordinals 13 to 16 use SS3 sequences ending in P to
                                                    // S. Ordinals 17 to 24 use tilde numbers 15, 17 to
                                                    // 21, 23 and 24.
                                                    str = KeyShortcuts.ss3Key('P', modifierCode);
                                                    break;
                                                case 14:
                                                    str = KeyShortcuts.ss3Key('Q', modifierCode);
                                                    break;
                                                case 15:
                                                    str = KeyShortcuts.ss3Key('R', modifierCode);
                                                    break;
                                                case 16:
                                                    str = KeyShortcuts.ss3Key('S', modifierCode);
                                                    break;
                                                case 17:
                                                    str = KeyShortcuts.tildeKey(15, modifierCode);
                                                    break;
                                                case 18:
                                                    str = KeyShortcuts.tildeKey(17, modifierCode);
                                                    break;
                                                case 19:
                                                    str = KeyShortcuts.tildeKey(18, modifierCode);
                                                    break;
                                                case 20:
                                                    str = KeyShortcuts.tildeKey(19, modifierCode);
                                                    break;
                                                case 21:
                                                    str = KeyShortcuts.tildeKey(20, modifierCode);
                                                    break;
                                                case 22:
                                                    str = KeyShortcuts.tildeKey(21, modifierCode);
                                                    break;
                                                case 23:
                                                    str = KeyShortcuts.tildeKey(23, modifierCode);
                                                    break;
                                                case 24:
                                                    str = KeyShortcuts.tildeKey(24, modifierCode);
                                                    break;
                                                default:
                                                    Errors.noWhenBranch();
                                                    return;
                                            }
                                        }
                                        // The sequence is encoded with the terminal's default
                                        // charset. A null string becomes an empty array, and an
                                        // empty array is not sent.
                                        output = new KeyTranslation(str != null ? str.getBytes(TextEncodings.defaultCharset) : new byte[0], null, 2);
                                        break;
                                }
                            } else if (s == 67) {
                                // Code 67 sends byte 8 with ctrl and byte 127 without, passed
                                // through prefixEscape with the alt flag.
                                output = new KeyTranslation(KeyModifierState.prefixEscape(alt, new byte[]{ctrl ? (byte) 8 : (byte) 127}), null, 2);
                            } else {
                                // Codes 29 to 54 map to s + 68, so 29 gives 97, 'a'. Codes 7 to 16
                                // map to s + 41, giving '0' to '9', and codes 144 to 153 map to s
                                // - 96, also giving '0' to '9'. Some other codes map to fixed
                                // punctuation, and anything else yields null, which sends nothing.
                                Character character = (29 > s || s >= 55) ? (7 > s || s >= 17) ? s == 62 ? Character.valueOf(' ') : s == 55 ? Character.valueOf(',') : s == 56 ? Character.valueOf('.') : s == 68 ? Character.valueOf('`') : s == 69 ? Character.valueOf('-') : s == 70 ? Character.valueOf('=') : s == 71 ? Character.valueOf('[') : s == 72 ? Character.valueOf(']') : s == 73 ? Character.valueOf('\\') : s == 74 ? Character.valueOf(';') : s == 75 ? Character.valueOf('\'') : s == 76 ? Character.valueOf('/') : (144 > s || s >= 154) ? s == 154 ? Character.valueOf('/') : s == 155 ? Character.valueOf('*') : s == 156 ? Character.valueOf('-') : s == 157 ? Character.valueOf('+') : s == 158 ? Character.valueOf('.') : null : Character.valueOf((char) (s - 96)) : Character.valueOf((char) (s + 41)) : Character.valueOf((char) (s + 68));
                                if (character != null) {
                                    // Without ctrl, applyModifiers gets both the held shift flag
                                    // and the shiftPressed latch. With ctrl, the latch is passed
                                    // as false.
                                    if (!ctrl) {
                                        output = new KeyTranslation(KeyModifierState.prefixEscape(alt, String.valueOf(KeyModifierState.applyModifiers(s, character.charValue(), shift, translator.shiftPressed)).getBytes(TextEncodings.defaultCharset)), null, 2);
                                    } else {
                                        // Ctrl with space uses '@'. When controlCode has no byte
                                        // for the character, the output stays EMPTY and nothing
                                        // extra is sent.
                                        if (character.charValue() == ' ') {
                                            charValue = '@';
                                        } else {
                                            charValue = KeyModifierState.applyModifiers(s, character.charValue(), shift, false);
                                        }
                                        Byte control = KeyShortcuts.controlCode(charValue);
                                        if (control != null) {
                                            output = new KeyTranslation(KeyModifierState.prefixEscape(alt, new byte[]{control.byteValue()}), null, 2);
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
                // Any clipboard action runs first. Then the translation's bytes are sent if there
                // are any.
                ClipboardAction action = output.action;
                if (action != null) {
                    switch (action) {
                        case COPY: {
                            ClipboardManager clipboardManager = (ClipboardManager) activity.getSystemService(Context.CLIPBOARD_SERVICE);
                            // Copy needs the screen buffer. An unset buffer throws through
                            // throwUninitialized.
                            TerminalBuffer screen = activity.terminalSize;
                            if (screen == null) {
                                CommonUtils.throwUninitialized("screen");
                                throw null;
                            }
                            // Copies the whole screen text, not a selection, under a fixed clip
                            // label, then confirms with a short toast.
                            clipboardManager.setPrimaryClip(ClipData.newPlainText("CyberPalm terminal", screen.getText()));
                            Toast.makeText(activity, R.string.terminal_copied, Toast.LENGTH_SHORT).show();
                            break;
                        }
                        case PASTE: {
                            ClipboardManager clipboardManager = (ClipboardManager) activity.getSystemService(Context.CLIPBOARD_SERVICE);
                            ClipData primaryClip = clipboardManager.getPrimaryClip();
                            ClipData.Item itemAt;
                            CharSequence coerceToText;
                            String pasted;
                            // Only the first clip item is read. A missing clip, item or text
                            // leaves pasted null, which becomes empty and sends nothing.
                            if (primaryClip != null && (itemAt = primaryClip.getItemAt(0)) != null
                                    && (coerceToText = itemAt.coerceToText(activity)) != null) {
                                pasted = coerceToText.toString();
                            } else {
                                pasted = null;
                            }
                            if (pasted == null) {
                                pasted = "";
                            }
                            if (pasted.length() > 0) {
                                byte[] bytes = pasted.getBytes(TextEncodings.defaultCharset);
                                activity.sendInput(bytes);
                            }
                            break;
                        }
                        default:
                            Errors.noWhenBranch();
                            return;
                    }
                }
                // Sends the translated bytes only when there are some, so an empty translation
                // writes nothing to the terminal.
                byte[] bytes = output.bytes;
                if (bytes.length != 0) {
                    activity.sendInput(bytes);
                }
                return;
        }
    }

    /**
     * Returns a fixed true state when the loader reports state 1. Otherwise it returns a mutable
     * state that starts false and hands it to a callback on the loader, so later load events can
     * update it.
     */
    public ReadableState fetchAsync() {
        FontLoader loader = FontLoader.getInstance();
        if (loader.getLoadState() == 1) {
            return new ImmutableValueState(Boolean.TRUE);
        }
        MutableValue state = CallbackRegistry.mutableStateOf(Boolean.FALSE);
        loader.registerCallback(new FontLoadStateCallback(state, this));
        return state;
    }

    @Override
    public Object get() {
        // Role 16 builds a callback bundle from the held context and two constant providers. Any
        // other role returns the context's package name.
        switch (this.kind) {
            case 16:
                Context context = ((ContextHolder) this.payload).context;
                ConstantProvider task = new ConstantProvider(13);
                ConstantProvider executor = new ConstantProvider(12);
                return new CallbackBundle(context, task, executor, 11);
            default:
                String packageName = ((ContextProvider) this.payload).getContext().getPackageName();
                // A null package name is reported through failNull instead of being returned
                // silently.
                if (packageName == null) {
                    Checks.failNull("Cannot return null from a non-@Nullable @Provides method");
                    packageName = null;
                }
                return packageName;
        }
    }

    public void closeIdleConnections() {
        ConnectionPoolState pool = (ConnectionPoolState) this.payload;
        // The ConcurrentLinkedQueue iterator supports remove() during iteration, so idle
        // connections are dropped in place as the loop walks the queue.
        Iterator iterator = ((ConcurrentLinkedQueue) pool.connections).iterator();
        while (iterator.hasNext()) {
            PooledConnection connection = (PooledConnection) iterator.next();
            Socket socket;
            // Checks for calls and evicts under the connection's own monitor. The socket is closed
            // only after the lock is released.
            synchronized (connection) {
                if (connection.calls.isEmpty()) {
                    iterator.remove();
                    // The flag is set in the same locked step as the removal, so an evicted
                    // connection is marked before its socket closes.
                    connection.noNewExchanges = true;
                    socket = connection.socket;
                } else {
                    socket = null;
                }
            }
            if (socket != null) {
                NetUtils.closeQuietly(socket);
            }
        }

        // Once no connections remain, the pool's scheduled tasks are cancelled.
        if (((ConcurrentLinkedQueue) pool.connections).isEmpty()) {
            ((PoolTaskQueue) pool.taskQueue).cancelAll();
        }
    }

    public void persistConfig(String str, ConfigEntry entry) {
        // A null key skips the write completely.
        if (str != null) {
            try {
                // Three preference keys come from the entry's scope and the name: one each for the
                // value, the extra and the enabled flag.
                String str2 = MiscUtils.valueKey(entry.scope, str);
                String str3 = MiscUtils.typeKey(entry.scope, str);
                String str4 = MiscUtils.flagKey(entry.scope, str);
                ((SharedPreferences) this.payload).edit()
                        .putString(str2, entry.value)
                        .putString(str3, entry.extra != null ? entry.extra.toString() : null)
                        .putBoolean(str4, entry.enabled)
                        .apply();
            } catch (Exception e) {
                // Any failure is printed and swallowed, so the caller never sees an exception from
                // persistence.
                e.printStackTrace();
            }
        }
    }

    @Override
    public void bindSession(KeyParams keyParams) {
        // Installs the key generator as payload. generateKeyPair reads it back, so bindSession
        // must run first.
        DhKeyGenerator generator = (DhKeyGenerator) keyParams;
        this.payload = generator;
        // The prime modulus is checked before anything else uses the parameters.
        DhValidator.checkModulus(generator.params.prime);
        DhParameters parameters = ((DhKeyGenerator) this.payload).params;
        ((CryptoContext) CryptoRegistry.current.get()).getClass();
    }

    @Override
    public void dispatchMenuClosed(MenuModel menu) {
        // Forwards only when a close listener is set. Otherwise the call does nothing.
        MenuCloseListener listener = ((MenuViewListeners) this.payload).closeListener;
        if (listener != null) {
            listener.onMenuClosed(menu);
        }
    }

    public void handleUncaughtException(SettingsSource settingsSource, Thread thread, Throwable th) {
        CrashHandler handler = (CrashHandler) this.payload;
        // Locking on the handler serializes crash handling, so a second crashing thread waits
        // until the first report task finishes.
        synchronized (handler) {
            j$.util.Objects.toString(th);
            thread.getName();
            Log.isLoggable("FirebaseCrashlytics", 3);
            long currentTimeMillis = System.currentTimeMillis();
            // The timestamp is taken before the task is submitted and passed in with the
            // throwable, the thread and the settings source.
            PendingTask task = handler.worker.submit(new CrashReportTask(handler, currentTimeMillis, th, thread, settingsSource));
            try {
                // Blocks until the report task finishes. A timeout gets its own log message, and
                // every other failure is logged with its exception.
                Await.await(task);
            } catch (TimeoutException unused) {
                Log.e("FirebaseCrashlytics", "Cannot send reports. Timed out while fetching settings.", null);
            } catch (Exception e) {
                Log.e("FirebaseCrashlytics", "Error handling uncaught exception", e);
            }
        }
    }

    public void cancelPending(CancellationException cancellationException) {
        // Copies the result slots first, then cancels them, so cancellation that shrinks the queue
        // does not disturb the reads.
        AwaiterQueue queue = (AwaiterQueue) this.payload;
        int size = queue.size;
        ResultSlot[] slots = new ResultSlot[size];
        for (int i = 0; i < size; i++) {
            slots[i] = ((PendingRequest) queue.items[i]).result;
        }
        for (int i2 = 0; i2 < size; i2++) {
            slots[i2].cancel(cancellationException);
        }
        // After every slot is cancelled the queue must be empty. Anything left fails through
        // failState.
        if (queue.size == 0) {
            return;
        }
        Assertions.failState("uncancelled requests present");
    }

    @Override
    public void showToast(String str) {
        // Shows a short toast on the input session's context.
        Toast.makeText(((InputSession) this.payload).context, str, Toast.LENGTH_SHORT).show();
    }

    public void runActionLabel(GestureKind gesture) {
        SessionHost host = (SessionHost) this.payload;
        GestureSettings settings = (GestureSettings) host.settings;
        String str;
        // Ordinals 0 to 3 pick one of the four configured action strings. Any other ordinal goes
        // to noWhenBranch.
        switch (gesture.ordinal()) {
            case 0:
                str = settings.firstAction;
                break;
            case 1:
                str = settings.secondAction;
                break;
            case 2:
                str = settings.thirdAction;
                break;
            case 3:
                str = settings.fourthAction;
                break;
            default:
                Errors.noWhenBranch();
                return;
        }
        // The string none means no action is bound, so nothing runs.
        if (!CommonUtils.areEqual(str, "none")) {
            SessionHost.runAction(host, str);
        }
    }

    @Override
    public void applyAutoColor(ColorScheme scheme) {
        InputSession session = (InputSession) this.payload;
        ArrayList elements = session.elements;
        Iterator it = elements.iterator();
        int i = 0;
        // Counts only elements that support auto color and report success from applyColor with the
        // scheme.
        while (it.hasNext()) {
            InputElement element = (InputElement) it.next();
            if (element.supportsAutoColor() && element.applyColor(scheme, null)) {
                i++;
            }
        }
        Context context = session.context;
        // Shows the applied count when at least one element changed. Otherwise it shows the
        // no-supported-elements message.
        if (i > 0) {
            String str = context.getString(R.string.crown_auto_color_all_done, Integer.valueOf(i));
            Toast.makeText(context, str, Toast.LENGTH_SHORT).show();
        } else {
            Toast.makeText(context, R.string.crown_auto_color_no_supported_elements, Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public PublicKeyHandle readPublicKey(ByteArrayInputStream byteArrayInputStream) throws IOException {
        KeyDecoder decoder = (KeyDecoder) this.payload;
        // The first byte is the point-encoding prefix. A stream that is already exhausted raises
        // EOFException.
        int read = byteArrayInputStream.read();
        if (read < 0) {
            throw new EOFException();
        }
        // Prefix 0 is rejected outright. Prefixes 2 and 3 are read as compressed, and 4, 6 and 7
        // as full points.
        if (read == 0) {
            Errors.failWith("Sender's public key invalid.");
            return null;
        }
        // 0x02/0x03 are compressed points, 0x04/0x06/0x07 uncompressed or hybrid
        boolean compressed = true;
        if (read != 2 && read != 3) {
            if (read != 4 && read != 6 && read != 7) {
                Errors.failWithDetail("Sender's public key has invalid point encoding 0x", Integer.toString(read, 16));
                return null;
            }
            compressed = false;
        }
        CurveSpec curve = decoder.curve;
        int k = curve.fieldSize();
        // For field size k = 32, a compressed point is 33 bytes and a full point 65, both counting
        // the prefix byte already read.
        int length = (compressed ? k : k * 2) + 1;
        byte[] encoded = new byte[length];
        encoded[0] = (byte) read;
        int remaining = length - 1;
        // A short read of the remaining bytes raises EOFException instead of decoding a partial
        // point.
        if (MiscUtils.readFully(byteArrayInputStream, encoded, 1, remaining) != remaining) {
            throw new EOFException();
        }
        // The curve decodes the full encoding, prefix included, and the handle keeps the decoder.
        return new EcPublicKeyHandle(curve.decodePoint(encoded), decoder);
    }

    public int readInt20() {
        // Reads back the int that writeInt20 stored at offset 20.
        return CommonUtils.getInt(20, (byte[]) this.payload);
    }

    @Override
    public long getDuration() {
        ColorNode node = (ColorNode) this.payload;
        // The value 16 is treated as unset at each step: first the color source, then the
        // text-color local, then the content-color local.
        long b = node.colorSource.getDuration();
        if (b != 16) {
            return b;
        }
        TextColorHolder textColor = (TextColorHolder) CompositionLocals.currentValueOf(node, TextLocals.textColor);
        if (textColor != null) {
            if (!(textColor.color == 16)) {
                return textColor.color;
            }
        }
        // The content-color local is read without a null check, as the last fallback.
        ColorHolder contentColor = (ColorHolder) CompositionLocals.currentValueOf(node, ContentLocals.contentColor);
        return contentColor.value;
    }

    public Set getReadOnlyView() {
        // Locks the set only while creating the view. The unmodifiable view still reflects later
        // changes to the HashSet.
        synchronized ((HashSet) this.payload) {
            return DesugarCollections.unmodifiableSet((HashSet) this.payload);
        }
    }

    @Override
    public KeyPairResult generateKeyPair() {
        DhKeyGenerator generator = (DhKeyGenerator) this.payload;
        // Public value is generator^x mod prime. For example, generator 2, x = 3 and prime 11 give
        // 8 mod 11 = 8.
        BigInteger constant = DhMath.constant;
        DhParameters params = generator.params;
        // The private value is drawn from the parameters using the generator's random source, cast
        // to SecureRandom.
        BigInteger privateValue = DhMath.generatePrivateValue(params, (SecureRandom) generator.random);
        return new KeyPairResult(new DhPublicKey(params.generator.modPow(privateValue, params.prime), params), 14, new DhPrivateKey(privateValue, params));
    }

    @Override
    public Cursor query(Uri uri, String[] strArr, String[] strArr2) {
        ContentProviderClient contentProviderClient = (ContentProviderClient) this.payload;
        // No provider client means no cursor, so callers must handle null.
        if (contentProviderClient == null) {
            return null;
        }
        try {
            // The selection is fixed at query = ?, with strArr2 supplying the argument. A
            // RemoteException is logged and gives null.
            return contentProviderClient.query(uri, strArr, "query = ?", strArr2, null, null);
        } catch (RemoteException e) {
            Log.w("FontsProvider", "Unable to query the content provider", e);
            return null;
        }
    }

    @Override
    public void close() {
        try {
            // A null client is skipped. An AutoCloseable client is closed, and otherwise release()
            // is called.
            ContentProviderClient contentProviderClient = (ContentProviderClient) this.payload;
            if (contentProviderClient != null) {
                if (contentProviderClient instanceof AutoCloseable) {
                    ((AutoCloseable) contentProviderClient).close();
                    return;
                }
                if (contentProviderClient instanceof ExecutorService) {
                    ExecutorUtils.shutdown((ExecutorService) contentProviderClient);
                    return;
                }
                contentProviderClient.release();
            }
        } catch (Throwable thrown) {
            // Any throwable, checked or not, is rethrown unchanged without being wrapped.
            throw sneakyThrow(thrown);
        }
    }

    public boolean isActionEnabled(Capability action) {
        HostKind cyberBase = HostKind.CYBER_BASE;
        // Each capability ordinal has its own rule. A break reaches the final return true, and
        // ordinals outside 0 to 10 go to noWhenBranch.
        switch (action.ordinal()) {
            // Capability 0 needs an active connection and either the input overlay active or an
            // overlay controller currently showing.
            case 0: {
                Game game = (Game) ((StreamPayload) this.payload).game;
                if (game.connected && game.activeConnection != null) {
                    if (!game.inputOverlayActive) {
                        OverlayController overlay = game.overlayController;
                        if (overlay == null || !overlay.isShowing()) {
                            return false;
                        }
                    }
                    return true;
                }
                return false;
            }
            case 1: {
                Game game = (Game) ((StreamPayload) this.payload).game;
                if (game.connected && game.activeConnection != null) {
                    break;
                }
                return false;
            }
            case 2: {
                Game game = (Game) ((StreamPayload) this.payload).game;
                // Capability 2 needs portrait orientation (Configuration.ORIENTATION_PORTRAIT is
                // 1), no input overlay, and an unlocked overlay whose panel can show.
                if (game.connected && !game.inputOverlayActive && game.getResources().getConfiguration().orientation == 1) {
                    OverlayController overlay = game.overlayController;
                    if (overlay != null) {
                        if (!overlay.locked) {
                            OverlayPanel panel = overlay.panel;
                            if (panel != null && panel.canShow()) {
                                break;
                            }
                        }
                        return false;
                    }
                }
                return false;
            }
            case 3:
            case 4: {
                Game game = (Game) ((StreamPayload) this.payload).game;
                if (game.connected && game.activeConnection != null) {
                    break;
                }
                return false;
            }
            case 5: {
                Game game = (Game) ((StreamPayload) this.payload).game;
                if (game.connected) {
                    StreamConnection connection = game.activeConnection;
                    // Capability 5 holds only when the displayed connection is the active one and
                    // a display layout exists.
                    if (connection != null && game.displayedConnection == connection && game.displayLayout != null) {
                        return true;
                    }
                }
                return false;
            }
            case 6: {
                Game game = (Game) ((StreamPayload) this.payload).game;
                if (game.connected) {
                    StreamConnection connection = game.activeConnection;
                    // Capability 6 holds only for a connected session whose host kind is
                    // CYBER_BASE.
                    if ((connection != null ? connection.host.kind : null) == cyberBase) {
                        break;
                    }
                }
                return false;
            }
            case 7: {
                Game game = (Game) ((StreamPayload) this.payload).game;
                if (game.connected) {
                    StreamConnection connection = game.activeConnection;
                    // Capability 7 is the reverse. With no active connection the kind is null,
                    // which differs from CYBER_BASE, so it is enabled.
                    if ((connection != null ? connection.host.kind : null) != cyberBase) {
                        break;
                    }
                }
                return false;
            }
            case 8: {
                Game game = (Game) ((StreamPayload) this.payload).game;
                // Capability 8 also requires that the stream config is not control-only.
                return game.connected && game.activeConnection != null && !game.getStreamConfig().controlOnly;
            }
            case 9:
            case 10: {
                Game game = (Game) ((StreamPayload) this.payload).game;
                if (game.connected && game.activeConnection != null) {
                    break;
                }
                return false;
            }
            default:
                Errors.noWhenBranch();
                return false;
        }
        return true;
    }

    public FloatBallView createFloatBallView(Context context, ActionCallback dismissCallback, ActionCallback actionCallback) {
        // Returns null unless the game is connected, has an active connection and a layout, and is
        // displaying that same connection.
        Game game = (Game) ((StreamPayload) this.payload).game;
        StreamConnection connection = game.activeConnection;
        Object obj = null;
        if (connection != null) {
            DisplayLayout layout = game.displayLayout;
            if (layout != null) {
                if (game.connected && connection != null) {
                    StreamConnection displayed = game.displayedConnection;
                    if (displayed == connection && layout != null) {
                        if (displayed != connection) {
                            return null;
                        }
                        DisplayContent sessionDisplayContent = game.buildDisplayContent(connection, layout, Game.primaryDisplayOf(connection, layout), actionCallback);
                        int i = game.getStreamConfig().qualityTier;
                        // Tier 0 maps to SMOOTH and 2 to ORIGINAL. Any other value maps to HIGH.
                        QualityLevel streamQualityTier = i != 0 ? i != 2 ? QualityLevel.HIGH : QualityLevel.ORIGINAL : QualityLevel.SMOOTH;
                        int i2 = game.getStreamConfig().workspaceProfileId;
                        // Finds the workspace scale whose id matches the saved profile id. If none
                        // matches, MORE_SPACE is used.
                        Iterator entryIterator = Arrays.asList(WorkspaceScale.values()).iterator();
                        while (entryIterator.hasNext()) {
                            Object next = entryIterator.next();
                            if (((WorkspaceScale) next).id == i2) {
                                obj = next;
                                break;
                            }
                        }
                        WorkspaceScale preferredProfile = (WorkspaceScale) obj;
                        if (preferredProfile == null) {
                            preferredProfile = WorkspaceScale.MORE_SPACE;
                        }
                        ResolutionOverride override = game.resolutionOverride;
                        // A resolution override takes priority over the configured width and
                        // height.
                        int i3 = override != null ? override.width : game.getStreamConfig().width;
                        ResolutionOverride override2 = game.resolutionOverride;
                        int i4 = override2 != null ? override2.height : game.getStreamConfig().height;
                        int i5 = game.getStreamConfig().virtualWorkspaceScale;
                        // BALANCED is offered only when resolveScale with these dimensions and
                        // scale returns exactly 150.
                        boolean dockedRatio = LayoutMath.resolveScale(150, i3, i4, i5) == 150;
                        Iterable availableStreamProfilesProvider = ProfileDefaults.available;
                        Collection destinationCollection = new LinkedHashSet();
                        // The LinkedHashSet keeps the provider's order while dropping BALANCED
                        // when it is not offered.
                        for (Object element : availableStreamProfilesProvider) {
                            Object streamProfile = element;
                            if (!(((WorkspaceScale) streamProfile) == WorkspaceScale.BALANCED && !dockedRatio)) {
                                destinationCollection.add(element);
                            }
                        }
                        Set set = (Set) destinationCollection;
                        Iterable displays = (Iterable) layout.displays;
                        boolean hasPortraitVideo = false;
                        // True when any active display has mode v, compared ignoring case. An
                        // empty collection leaves it false.
                        if (!(displays instanceof Collection) || !((Collection) displays).isEmpty()) {
                            Iterator it2 = displays.iterator();
                            while (it2.hasNext()) {
                                DisplayInfo it = (DisplayInfo) it2.next();
                                if (it.active && it.mode.equalsIgnoreCase("v")) {
                                    hasPortraitVideo = true;
                                    break;
                                }
                            }
                        }
                        FloatBallView view = new FloatBallView(game);
                        view.setDisplayContent(sessionDisplayContent);
                        // Every label string is required non-null, so a missing resource fails
                        // here before the panel is built.
                        Label labels = new Label(Objects.requireNonNull(game.getString(R.string.float_ball_session_controls)),
                                Objects.requireNonNull(game.getString(R.string.float_ball_back)),
                                Objects.requireNonNull(game.getString(R.string.float_ball_loading_screens)),
                                Objects.requireNonNull(game.getString(R.string.float_ball_session_displays)),
                                Objects.requireNonNull(game.getString(R.string.float_ball_session_workspace_scale)),
                                Objects.requireNonNull(game.getString(R.string.float_ball_workspace_large_text)),
                                Objects.requireNonNull(game.getString(R.string.float_ball_workspace_balanced)),
                                Objects.requireNonNull(game.getString(R.string.float_ball_workspace_more_space)),
                                Objects.requireNonNull(game.getString(R.string.float_ball_stream_quality)),
                                Objects.requireNonNull(game.getString(R.string.float_ball_quality_smooth)),
                                Objects.requireNonNull(game.getString(R.string.float_ball_quality_high)),
                                Objects.requireNonNull(game.getString(R.string.float_ball_quality_original)));
                        boolean splitDisplayMode = game.splitDisplayMode;
                        // In split display mode the first flag is set and the last flag and the
                        // video flag are cleared.
                        FloatBallSessionPanelState state = new FloatBallSessionPanelState(labels, splitDisplayMode, true, preferredProfile, set, hasPortraitVideo && !splitDisplayMode, streamQualityTier, !splitDisplayMode);
                        // Two stream action callbacks, tagged 0 and 1, wrap the caller's action
                        // callback together with the game.
                        CallbackBundle callbacks = new CallbackBundle(dismissCallback, new StreamActionCallback(game, actionCallback, 0), new StreamActionCallback(game, actionCallback, 1), 23);
                        view.state = state;
                        view.callbacks = callbacks;
                        // The state and callbacks are assigned before render so the first draw
                        // uses them.
                        view.render(state);
                        // A CyberBase host on Windows offers its display's scale under the session controls.
                        SessionConfig session = game.sessionConfig;
                        if (session != null && WindowsScaleSupport.isSupported(session.info.profileType, session.info.hostPlatform)) {
                            view.addView(game.createScaleRow(Game.primaryDisplayOf(connection, layout)));
                        }
                        return view;
                    }
                }
                return null;
            }
        }
        return null;
    }

    /**
     * Always returns false: no command is handled here.
     */
    public boolean onCommandUnhandled(int i, int i2, Bundle bundle) {
        return false;
    }

    public void cancelAll() {
        AwaiterQueue queue = (AwaiterQueue) this.payload;
        // The range runs from 0 to size - 1. For size 3 it visits 0, 1 and 2, and for size 0 last
        // is -1, so the loop is skipped.
        kotlin.ranges.IntRange indices = RangeUtils.until(0, queue.size);
        int i = indices.getFirst();
        int last = indices.getLast();
        if (i <= last) {
            while (true) {
                ((PendingRequest) queue.items[i]).result.complete(Unit.INSTANCE);
                if (i == last) {
                    break;
                }
                i++;
            }
        }
        // Clears the queue after every pending request has been completed.
        queue.clear();
    }

    @Override
    public boolean hasActiveMenuItem(MenuModel menu, MenuItem menuItem) {
        // Without a click listener the answer is false.
        MenuItemClickListener listener = ((MenuViewListeners) this.payload).clickListener;
        if (listener != null) {
            // Asks each provider in order and stops at the first one that handles the item.
            for (ProviderEntry entry : ((ToolbarMenuListener) listener).providers) {
                if (entry.provider.onMenuItemClick(menuItem)) {
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * No holders are created for any index.
     */
    public NodeHolder createHolder(int i) {
        return null;
    }

    public NodeHolder createOptionHolder(int i) {
        return null;
    }

    public void onCustomAction(int i, NodeHolder holder, String str, Bundle bundle) {
    }

    @Override
    public boolean dispatchKeyToGame(boolean z, short s) {
        switch (this.kind) {
            case 14:
                Game game = ((GameInputBridge) this.payload).game;
                // Drops the game when Helpers.isActive rejects it, so keys reach only an active
                // game.
                if (!Helpers.isActive(game)) {
                    game = null;
                }
                if (game != null) {
                    return game.sendKeyEvent(z, s);
                }
                return false;
            default:
                return false;
        }
    }

    @Override
    public boolean isAvailable() {
        // Every role reports unavailable.
        switch (this.kind) {
            case 14:
                return false;
            default:
                return false;
        }
    }

    @Override
    public void onVibrate(int i) {
        switch (this.kind) {
            case 14:
                InputSession session = ((GameInputBridge) this.payload).activeSession();
                if (session != null) {
                    // Role 14 sends a rumble at 1000 on both motors for the given duration, when a
                    // session exists.
                    session.rumble((short) 1000, (short) 1000, i);
                    return;
                }
                return;
            default:
                View view = ((CyberPalmTerminalActivity) this.payload).keyboardContainer;
                // Other roles need the terminal's keyboard container. An unset one throws through
                // throwUninitialized.
                if (view == null) {
                    CommonUtils.throwUninitialized("keyboardContainer");
                    throw null;
                }
                view.performHapticFeedback(3);
                return;
        }
    }

    /**
     * Erasure turns the cast to T into a no-op, so any throwable is thrown as is. The
     * RuntimeException return type lets callers write throw sneakyThrow(t).
     */
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }

    /**
     * Created when the class initializes, so it already exists when the role-1 constructor falls
     * back to it.
     */
    public static final BasicInfoProvider fallbackFactory = new BasicInfoProvider(1);
}
