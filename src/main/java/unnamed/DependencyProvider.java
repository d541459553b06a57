/*
 * Seven untyped slots whose meaning depends on the constructor used. The Context constructor fills
 * them with the parts of a tooltip window (layout params, a bounds rect, two int pairs, the
 * context, an inflated view and its message TextView) and leaves kind at 0. The eight-argument
 * constructor stores any values with a given kind. get treats those slots as providers and wires a
 * new Uploader from them, and toString prints kind 1 slots as a barcode scan summary.
 */
package unnamed;

import android.content.Context;
import android.content.Intent;
import android.graphics.PixelFormat;
import android.graphics.Rect;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.TextView;

import com.limelight.thor.cyberpalm.R;

import java.util.concurrent.Executor;

/** Holds seven values whose meaning depends on {@link #kind}. */
public final class DependencyProvider implements ValueSupplier
{
	public final Object bounds;
	public final Object context;
	public final Object view;
	public final Object message;
	public final Object layoutParams;

	public final Object location;

	public final Object intent;

	public final int kind;

	public DependencyProvider(Context context) {
		this.kind = 0;
		// Window params for a translucent, wrap-content sub-panel that neither takes focus nor
		// receives touches, animated with the tooltip style.
		WindowManager.LayoutParams serverImplBuilder = new WindowManager.LayoutParams();
		this.layoutParams = serverImplBuilder;
		this.bounds = new Rect();
		this.location = new int[2];
		this.intent = new int[2];
		this.context = context;
		LayoutInflater inflater = LayoutInflater.from(context);
		// Inflated with no parent, so the layout's root becomes the stored view and the message
		// TextView is looked up inside it.
		View inflated = inflater.inflate(R.layout.abc_tooltip, null);
		this.view = inflated;
		this.message = (TextView) inflated.findViewById(R.id.message);
		serverImplBuilder.setTitle(DependencyProvider.class.getSimpleName());
		serverImplBuilder.packageName = context.getPackageName();
		serverImplBuilder.type = WindowManager.LayoutParams.TYPE_APPLICATION_SUB_PANEL;
		serverImplBuilder.width = WindowManager.LayoutParams.WRAP_CONTENT;
		serverImplBuilder.height = WindowManager.LayoutParams.WRAP_CONTENT;
		serverImplBuilder.format = PixelFormat.TRANSLUCENT;
		serverImplBuilder.windowAnimations = R.style.Animation_AppCompat_Tooltip;
		serverImplBuilder.flags = WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE
				| WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE;
	}

	@Override
	public Object get() {
		// Every slot must hold a provider here, so get works only on instances from the
		// eight-argument constructor; the layoutParams slot is read as a PolyState rather than an
		// InstanceProvider.
		Context context = (Context) ((InstanceProvider) this.context).get();
		RegistryService registry = (RegistryService) ((InstanceProvider) this.view).get();
		StoreService storeHandle = (StoreService) ((InstanceProvider) this.message).get();
		PolyState implementationDetails = (PolyState) ((PolyState) this.layoutParams).get();
		Executor backgroundExecutor = (Executor) ((InstanceProvider) this.bounds).get();
		StoreService networksProviderProvider = (StoreService) ((InstanceProvider) this.location).get();
		// Creates new ConstantProvider instances on every call, so results do not share them.
		ConstantProvider taskpool = new ConstantProvider(13);
		ConstantProvider graph = new ConstantProvider(12);
		// Each call returns a new Uploader; the providers decide whether its dependencies are
		// shared.
		StoreService rpcFuture = (StoreService) ((InstanceProvider) this.intent).get();
		Uploader serviceProviderNative = new Uploader();
		serviceProviderNative.context = context;
		serviceProviderNative.registry = registry;
		serviceProviderNative.storeHandle = storeHandle;
		serviceProviderNative.implementationDetails = implementationDetails;
		serviceProviderNative.backgroundExecutor = backgroundExecutor;
		serviceProviderNative.networksProviderProvider = networksProviderProvider;
		serviceProviderNative.taskpool = taskpool;
		serviceProviderNative.graph = graph;
		serviceProviderNative.rpcFuture = rpcFuture;
		return serviceProviderNative;
	}

	@Override
	public String toString() {
		int kind = this.kind;
		switch (kind) {
			case 1:
				byte[] rawBytes = (byte[]) this.message;
				// A null raw byte array is reported as 0 bytes instead of failing.
				int i = rawBytes == null ? 0 : rawBytes.length;
				return "Format: " + (String) this.view + "\nContents: " + (String) this.context + "\nRaw bytes: (" + i
						+ " bytes)\nOrientation: " + (Integer) this.layoutParams + "\nEC level: " + (String) this.bounds
						+ "\nBarcode image: " + (String) this.location + "\nOriginal intent: " + (Intent) this.intent
						+ "\n";
			default:
				return super.toString();
		}
	}

	/**
	 * Slot order matters: remote goes to message, tracer to layoutParams, network to bounds,
	 * dispatcher to location and channel to intent, which is where get and toString read them.
	 */
	public DependencyProvider(Object context, Object listener, Object remote, Object tracer,
						  Object network, Object dispatcher,
						  Object channel, int i) {
		this.kind = i;
		this.context = context;
		this.view = listener;
		this.message = remote;
		this.layoutParams = tracer;
		this.bounds = network;
		this.location = dispatcher;
		this.intent = channel;
	}
}
