/*
 * Gives a set of shared tagged instances whose kind field decides what the interface methods do,
 * plus static helpers that build and start intents for a streaming launch. On the launch path,
 * startStream checks that the host is reachable. It then has createStreamIntent pack host, ports,
 * app, pairing name, certificate, session flags and optional handoff details into an intent for
 * the Game activity. A missing certificate for a handoff is shown as a toast. Among the instance
 * methods, get reads a flag or limit, create builds a dispatcher or component from a service
 * container, and encodePoint/decodePoint convert a coordinate pair to and from fixed-width bytes.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.widget.Toast;

import com.google.firebase.analytics.connector.internal.AnalyticsConnectorRegistrar;
import com.limelight.Game;
import com.limelight.ShortcutTrampoline;
import com.limelight.thor.cyberpalm.R;

import java.math.BigInteger;
import java.security.cert.Certificate;
import java.security.cert.CertificateEncodingException;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.Executor;

/**
 * Instances differ only in kind, and test, release, cancel, createShape, encodePoint and
 * decodePoint ignore it, so those behave the same for every instance.
 */
public final class LaunchPolicy implements ValueSupplier, Releasable, SignatureEncoding, OutlineShape, EqualityTest, ComponentFactory, SocketAdapter2 {
    public static final LaunchPolicy TAG_01 = new LaunchPolicy(1);
    public static final LaunchPolicy TAG_02 = new LaunchPolicy(2);
    public static final LaunchPolicy TAG_03 = new LaunchPolicy(3);
    public static final LaunchPolicy TAG_04 = new LaunchPolicy(4);
    public static final LaunchPolicy TAG_05 = new LaunchPolicy(5);
    public static final LaunchPolicy TAG_06 = new LaunchPolicy(6);
    public static final LaunchPolicy TAG_07 = new LaunchPolicy(7);
    public static final LaunchPolicy TAG_08 = new LaunchPolicy(8);
    public static final LaunchPolicy TAG_09 = new LaunchPolicy(9);
    public static final LaunchPolicy TAG_10 = new LaunchPolicy(10);
    public static final LaunchPolicy TAG_11 = new LaunchPolicy(11);
    public static final LaunchPolicy TAG_12 = new LaunchPolicy(12);
    public static final LaunchPolicy TAG_14 = new LaunchPolicy(14);
    public static final LaunchPolicy TAG_15 = new LaunchPolicy(15);
    /** The key a coroutine context holds its job under. */
    public static final CoroutineContext JOB_KEY = Job2.KEY;
    public static final Sentinel      SENTINEL = new Sentinel();
    public static final LaunchPolicy TAG_17 = new LaunchPolicy(17);
    public static final LaunchPolicy TAG_18 = new LaunchPolicy(18);
    public static final LaunchPolicy TAG_19 = new LaunchPolicy(19);
    public static final LaunchPolicy TAG_20 = new LaunchPolicy(20);
    public static final LaunchPolicy TAG_21 = new LaunchPolicy(21);
    public static final LaunchPolicy TAG_22 = new LaunchPolicy(22);
    public static final LaunchPolicy TAG_23 = new LaunchPolicy(23);
    public static final LaunchPolicy TAG_24 = new LaunchPolicy(24);
    public static final LaunchPolicy TAG_25 = new LaunchPolicy(25);
    public static final LaunchPolicy TAG_26 = new LaunchPolicy(26);
    public static final LaunchPolicy TAG_27 = new LaunchPolicy(27);
    public static final LaunchPolicy TAG_28 = new LaunchPolicy(28);
    public static final LaunchPolicy TAG_29 = new LaunchPolicy(29);
    /**
     * Selects the branch taken in get, create and toString; a value that matches no case there
     * takes that method's fallback path.
     */
    public final int kind;

    public LaunchPolicy(int tag) {
        this.kind = tag;
    }

    /**
     * Builds a view intent for the shortcut trampoline with host name, UUID, app name, app id and
     * HDR flag. Here the app id is stored as text, while createStreamIntent puts the field in as
     * it is.
     */
    public static Intent createShortcutIntent(Activity activity, ComputerDetails computer, AppInfo app) {
        // Calling getClass on a null computer or app throws, so neither can be null.
        computer.getClass();
        app.getClass();
        Intent intent = new Intent(activity, ShortcutTrampoline.class);
        intent.putExtra("Name", computer.name);
        intent.putExtra("UUID", computer.uuid);
        intent.putExtra("AppName", app.appName);
        intent.putExtra("AppId", "" + app.appId);
        intent.putExtra("HDR", app.hdrSupported);
        intent.setAction("android.intent.action.VIEW");
        return intent;
    }

    public static Intent createStreamIntent(
            Activity activity,
            AppInfo app,
            ComputerDetails computer,
            ComputerManagerBinder managerBinder,
            StreamSettings2 streamConfiguration,
            Boolean useVirtualDisplay,
            boolean forceResumeCurrentSession,
            CyberBaseHandoff handoff,
            boolean preferCurrentSession,
            int defaultsMask
    ) {
        // each set bit of defaultsMask replaces the matching argument with its default value
        if ((defaultsMask & 0x10) != 0) {
            streamConfiguration = null;
        }
        if ((defaultsMask & 0x40) != 0) {
            useVirtualDisplay = null;
        }
        if ((defaultsMask & 0x80) != 0) {
            forceResumeCurrentSession = false;
        }
        if ((defaultsMask & 0x100) != 0) {
            handoff = null;
        }
        if ((defaultsMask & 0x200) != 0) {
            preferCurrentSession = false;
        }
        // A certificate that cannot be encoded stops the launch only when a handoff is requested;
        // otherwise the stack trace is printed and the intent goes out without a certificate.
        byte[] serverCertBytes;

        serverCertBytes = null;
        try {
            Certificate serverCert = computer.serverCert;
            if (serverCert != null) {
                serverCertBytes = serverCert.getEncoded();
            }
        } catch (CertificateEncodingException e) {
            if (handoff != null) {
                throw new CertificateUnavailableException(e);
            }
            e.printStackTrace();
        }
        // A handoff also needs the certificate to exist, so a host with no serverCert throws here
        // even though encoding never failed.
        if (handoff != null && serverCertBytes == null) {
            throw new CertificateUnavailableException(null);
        }
        Intent intent = new Intent(activity, Game.class);
        HostAddress hostAddress = computer.activeAddress;
        // activeAddress must be non-null here, or getClass throws; startStream checks this before
        // it calls in.
        hostAddress.getClass();
        intent.putExtra("Host", hostAddress.host);
        HostAddress portAddress = computer.activeAddress;
        portAddress.getClass();
        intent.putExtra("Port", portAddress.port);
        intent.putExtra("HttpsPort", computer.httpsPort);
        intent.putExtra("AppName", app.appName);
        intent.putExtra("AppId", app.appId);
        intent.putExtra("HDR", app.hdrSupported);
        intent.putExtra("UniqueId", managerBinder.getUniqueId());
        intent.putExtra("UUID", computer.uuid);
        intent.putExtra("PcName", computer.name);
        // The pairing name comes from a private preferences file keyed by host UUID, with an empty
        // string when the host has no entry.
        String mappedPairName = activity.getSharedPreferences("pair_name_map", Context.MODE_PRIVATE).getString(computer.uuid, "");
        mappedPairName.getClass();
        intent.putExtra("PairName", mappedPairName);
        // A null choice leaves the usevdd extra out entirely rather than writing false.
        if (useVirtualDisplay != null) {
            intent.putExtra("usevdd", useVirtualDisplay.booleanValue());
        }
        CommandList commands = app.cmdList;
        if (commands != null) {
            intent.putExtra("CmdList", commands.toString());
        }
        if (serverCertBytes != null) {
            intent.putExtra("ServerCert", serverCertBytes);
        }
        if (streamConfiguration != null) {
            ComposeHost.writeToIntent(intent, streamConfiguration);
        }
        if (forceResumeCurrentSession) {
            intent.putExtra("ForceResumeCurrentSession", true);
        }
        if (preferCurrentSession) {
            intent.putExtra("PreferCurrentSession", true);
        }
        // Every handoff writes its launch marker and mode value; display index, stable display id
        // and privacy backend are written only when present.
        if (handoff != null) {
            intent.putExtra("CyberBaseLaunchHandoff", true);
            intent.putExtra("CyberBaseTargetMode", handoff.mode.value);
            Number displayIndex = handoff.displayIndex;
            if (displayIndex != null) {
                intent.putExtra("CyberBaseDisplayIndex", displayIndex.intValue());
            }
            Number displayId = handoff.stableDisplayId;
            if (displayId != null) {
                intent.putExtra("CyberBaseDisplayId", displayId.longValue());
            }
            String privacyBackend = handoff.privacyBackend;
            if (privacyBackend != null) {
                intent.putExtra("CyberBasePrivacyBackend", privacyBackend);
            }
        }
        return intent;
    }

    /**
     * defaultsMask bits 0x10 and 0x40 turn forceResumeCurrentSession and preferCurrentSession to
     * false, and 0x20 drops the handoff. With mask 0 both flags are true and the handoff passes
     * through; with mask 0x30, force-resume is false, there is no handoff and prefer stays true.
     */
    public static void startStream(
            Activity activity,
            AppInfo app,
            ComputerDetails computer,
            ComputerManagerBinder managerBinder,
            CyberBaseHandoff handoff,
            int defaultsMask
    ) {
        boolean forceResumeCurrentSession = (defaultsMask & 0x10) == 0;
        CyberBaseHandoff launchHandoff = (defaultsMask & 0x20) != 0 ? null : handoff;
        boolean preferCurrentSession = (defaultsMask & 0x40) == 0;
        activity.getClass();
        app.getClass();
        computer.getClass();
        managerBinder.getClass();
        // An offline host, or one with no active address, gets a short toast and no launch, which
        // also keeps createStreamIntent from reading a null address.
        if (computer.state == HostState.OFFLINE || computer.activeAddress == null) {
            String error = activity.getResources().getString(R.string.pair_pc_offline);
            Toast.makeText(activity, error, Toast.LENGTH_SHORT).show();
        } else {
            try {
                // In createStreamIntent, mask 112 (0x10 | 0x20 | 0x40) nulls the stream settings
                // and the virtual-display choice, and 0x20 has no branch there. Bits 0x80, 0x100
                // and 0x200 are clear, so the session flags and handoff computed above are passed
                // through unchanged.
                activity.startActivity(createStreamIntent(activity, app, computer, managerBinder, null, null, forceResumeCurrentSession, launchHandoff, preferCurrentSession, 112));
            } catch (CertificateUnavailableException ignored) {
                Toast.makeText(
                                activity,
                                activity.getString(R.string.cyberbase_launch_certificate_unavailable),
                                Toast.LENGTH_LONG
                        )
                        .show();
            }
        }
    }

    @Override
    public Object get() {
        // Each case calls the matching supplier's get before it reads the value, and getClass
        // rejects a null Boolean or Long result.
        switch (this.kind) {
            case 17:
                List<?> settings17 = SettingsKeys.keys;
                FeatureGateSupplier.INSTANCE.get();
                Boolean enabled17 = (Boolean) FeatureGate.ENABLED.read();
                enabled17.getClass();
                return enabled17;
            case 18:
                List<?> settings18 = SettingsKeys.keys;
                FeatureSwitchSupplier.INSTANCE.get();
                Boolean enabled18 = (Boolean) FeatureSwitch.ENABLED.read();
                enabled18.getClass();
                return enabled18;
            case 19:
                List<?> settings19 = SettingsKeys.keys;
                FeatureToggleSupplier.INSTANCE.get();
                Boolean enabled19 = (Boolean) FeatureToggle.ENABLED.read();
                enabled19.getClass();
                return enabled19;
            case 20:
                List<?> settings20 = SettingsKeys.keys;
                FeatureOptionSupplier.INSTANCE.get();
                Boolean enabled20 = (Boolean) FeatureOption.ENABLED.read();
                enabled20.getClass();
                return enabled20;
            case 21:
                List<?> settings21 = SettingsKeys.keys;
                LimitFlagsSupplier.INSTANCE.get();
                // The Long limit is narrowed to int by a cast, which keeps only its low 32 bits;
                // cases 21, 22 and 28 return an Integer, while the other reads return Boolean or
                // Long.
                return (int) ((Long) LimitFlags.COUNT_LIMIT.read()).longValue();
            case 22:
                List<?> settings22 = SettingsKeys.keys;
                LimitFlagsSupplier.INSTANCE.get();
                return (int) ((Long) LimitFlags.SIZE_LIMIT.read()).longValue();
            case 24:
                List<?> settings24 = SettingsKeys.keys;
                ServiceFlagsSupplier.INSTANCE.get();
                Boolean enabled24 = (Boolean) ServiceFlags.ENABLED.read();
                enabled24.getClass();
                return enabled24;
            case 25:
                List<?> settings25 = SettingsKeys.keys;
                LimitFlagsSupplier.INSTANCE.get();
                Long interval = (Long) LimitFlags.INTERVAL.read();
                interval.getClass();
                return interval;
            case 26:
                List<?> settings26 = SettingsKeys.keys;
                LimitFlagsSupplier.INSTANCE.get();
                Long delay = (Long) LimitFlags.DELAY.read();
                delay.getClass();
                return delay;
            case 27:
                List<?> settings27 = SettingsKeys.keys;
                LimitFlagsSupplier.INSTANCE.get();
                Long timeout = (Long) LimitFlags.TIMEOUT.read();
                timeout.getClass();
                return timeout;
            case 28:
                List<?> settings28 = SettingsKeys.keys;
                LimitFlagsSupplier.INSTANCE.get();
                return (int) ((Long) LimitFlags.ENTRY_LIMIT.read()).longValue();
        }
        // Every kind not listed above, 23 among them, returns the WINDOW value as a Long.
        List<?> settings3 = SettingsKeys.keys;
        LimitFlagsSupplier.INSTANCE.get();
        Long window = (Long) LimitFlags.WINDOW.read();
        window.getClass();
        return window;
    }

    @Override
    public boolean test(Object a, Object b) {
        return Comparisons.areEqual(a, b);
    }

    @Override
    public void release() {
    }

    @Override
    public void cancel() {
    }

    @Override
    public BigInteger[] decodePoint(BigInteger n, byte[] encodedPoint) {
        // The input must be exactly two halves of byteLength(n) bytes, read as unsigned big-endian
        // x then y, and each must lie below n. Preconditions2.fail is called on a bad length or
        // range, and null is returned if that call returns. Example: with byteLength(n) = 32, a
        // 64-byte input gives x from bytes 0–31 and y from bytes 32–63.
        int aBytes = BigIntegerUtil.byteLength(n);
        if (encodedPoint.length == 2 * aBytes) {
            byte[] xBytes = AnimationUtil.copyRange(0, aBytes, encodedPoint);
            BigInteger xCoord = new BigInteger(1, xBytes);
            if (xCoord.signum() >= 0 && xCoord.compareTo(n) < 0) {
                byte[] yBytes = AnimationUtil.copyRange(aBytes, aBytes + aBytes, encodedPoint);
                BigInteger yCoord = new BigInteger(1, yBytes);
                if (yCoord.signum() >= 0 && yCoord.compareTo(n) < 0) {
                    return new BigInteger[]{xCoord, yCoord};
                } else {
                    Preconditions2.fail("Value out of range");
                    return null;
                }
            }
            Preconditions2.fail("Value out of range");
            return null;
        }
        Preconditions2.fail("Encoding has incorrect length");
        return null;
    }

    @Override
    public Object create(ServiceContainer container) {
        switch (this.kind) {
            case 5: {
                // Kinds 5, 6 and 7 wrap the executor registered under the default, blocking and
                // light marker respectively, and a null service throws at getClass.
                Object executor = container.getService(new ServiceKey(DefaultExecutorMarker.class, Executor.class));
                executor.getClass();
                return new ExecutorDispatcher((Executor) executor);
            }
            case 6: {
                Object executor2 = container.getService(new ServiceKey(BlockingExecutorMarker.class, Executor.class));
                executor2.getClass();
                return new ExecutorDispatcher((Executor) executor2);
            }
            case 7: {
                Object executor3 = container.getService(new ServiceKey(LightExecutorMarker.class, Executor.class));
                executor3.getClass();
                return new ExecutorDispatcher((Executor) executor3);
            }
        }
        // Any other kind builds the analytics connector component from the container's Context.
        return AnalyticsConnectorRegistrar._lambda$getComponents$0((Context) container.getService(Context.class));
    }

    @Override
    public ShapeOutline createShape(long size, LayoutDirection layoutDirection, ScreenDensity density) {
        // The packed size holds width float bits in the high 32 and height in the low 32. The
        // rectangle extends by 30 units converted by density past each side horizontally and keeps
        // its top at 0. Example: width 100 with a padding of 30 px gives x from -30 to 130.
        float padding = density.toPx(30.0f);
        return new RectangleOutline(new FloatRect(-padding, 0.0f, Float.intBitsToFloat((int) (size >> 32)) + padding, Float.intBitsToFloat((int) (size & 0xFFFFFFFFL))));
    }

    @Override
    public byte[] encodePoint(BigInteger n, BigInteger xCoord, BigInteger yCoord) {
        // Each coordinate is written right-aligned in its half of a 2·byteLength(n) array, with
        // zeros in front, and offset drops leading bytes beyond that width, such as the sign byte
        // toByteArray can add. Example: with byteLength 2, x = 255 gives [00 FF], and y = 1 gives
        // [01] placed at index 3, so the result is 00 FF 00 01.
        int aBytes = BigIntegerUtil.byteLength(n);
        byte[] encoded = new byte[2 * aBytes];
        if (xCoord.signum() >= 0 && xCoord.compareTo(n) < 0) {
            byte[] coordBytes = xCoord.toByteArray();
            int offset = Math.max(0, coordBytes.length - aBytes);
            int length = coordBytes.length - offset;
            int position = aBytes - length;
            Arrays.fill(encoded, 0, position, ((byte) 0));
            System.arraycopy(coordBytes, offset, encoded, position, length);
            if (yCoord.signum() >= 0 && yCoord.compareTo(n) < 0) {
                coordBytes = yCoord.toByteArray();
                offset = Math.max(0, coordBytes.length - aBytes);
                length = coordBytes.length - offset;
                // The position is counted from the start of the whole array, so the y half begins
                // at aBytes.
                position = aBytes - length + aBytes;
                Arrays.fill(encoded, aBytes, position, ((byte) 0));
                System.arraycopy(coordBytes, offset, encoded, position, length);
                return encoded;
            } else {
                Preconditions2.fail("Value out of range");
                return null;
            }
        } else {
            Preconditions2.fail("Value out of range");
            return null;
        }
    }

    @Override
    public String toString() {
        // Only kind 14 has its own name; all others fall back to Object's class-and-hash text.
        switch (this.kind) {
            case 14:
                return "StructuralEqualityPolicy";
        }
        return super.toString();
    }
}
