/*
 * Builds and drives a touch-control overlay inside a FrameLayout. It loads the element rows of one
 * configuration from the host's SQLite database, creates a view per row and keeps those views in
 * elementViews in layer-then-id order, which matches their order among the parent's children. The
 * constructor wires the shared device page and the edit page's buttons and switches to listener
 * objects that call back into this controller. Edit mode decides whether input reaches the stream
 * and whether the guide view is attached, and drag positions pass through snapPosition, which
 * writes guide lines onto that view. Key and scroll events go to the Game session at once and are
 * resent by main-thread Handler tasks kept in maps keyed by key code or direction, so a repeat of
 * the same key or direction cancels the earlier pending resend; stick state is resent the same way
 * without a map.
 */
package unnamed;

import android.content.ContentValues;
import android.content.Context;
import android.content.res.ColorStateList;
import android.content.res.Resources;
import android.database.Cursor;
import android.graphics.drawable.ColorDrawable;
import android.media.AudioAttributes;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.os.VibrationAttributes;
import android.os.VibrationEffect;
import android.os.Vibrator;
import android.preference.PreferenceManager;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.Switch;
import android.widget.TextView;
import android.widget.Toast;

import com.limelight.Game;
import com.limelight.binding.input.advance_setting.superpage.NumberSeekbar;
import com.limelight.binding.input.advance_setting.superpage.SuperPageLayout;
import com.limelight.thor.cyberpalm.R;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * Manages the on-screen element overlay: loading and editing elements, switching
 * between play and edit modes, alignment snapping and forwarding input events to
 * the streaming session.
 */
public final class ElementEditController {

	public static int gridSize = 100;
	public final Handler handler;
	public final FrameLayout parentLayout;
	public final Context context;
	public final PageNavigatorHolder host;
	public final Game game;
	public final Game settings;
	/**
	 * Configuration whose rows createElementView, updateElement and deleteElement filter by.
	 * loadElements sets it, so it must run before those methods.
	 */
	public long configId;
	/**
	 * Ids in the order returned by the last loadElements query.
	 */
	public ArrayList<Long> elementIds;
	public final SuperPageLayout editPage;
	public final GuideView guideView;
	/**
	 * Number of children the parent had at construction. Element views and the guide view are
	 * inserted from this index, so they stack above those earlier children.
	 */
	public final int childIndex;
	public Toast toast;
	public final Vibrator vibrator;
	public boolean alignmentSnap = true;

	/**
	 * Sorted ascending by element_id + element_layer * 2^48. createElementView inserts into this
	 * list and into the parent at matching positions.
	 */
	public final ArrayList<Element> elementViews = new ArrayList<>();
	/**
	 * Holds at most one pending resend task per key code. A new event for the same code replaces
	 * the old task and cancels it.
	 */
	public final HashMap<Short, Runnable> keyRepeatTasks = new HashMap<>();
	/**
	 * Delay unit in milliseconds. Key and stick resends fire at 50 and 75 ms, and scroll repeats
	 * at 150 ms.
	 */
	private static final long KEY_REPEAT_DELAY = 50;
	public final HashMap<Long, HashMap<String, Object>> elementCache = new HashMap<>();
	public final DeviceOverlay deviceOverlay;
	/**
	 * A single mutable instance, passed to the session on every sendCombinedState call and by its
	 * resend task.
	 */
	public final StickState snapState = new StickState();
	private static final int MODE_EDIT_GUIDE = 2;
	private static final int MODE_EDIT = 3;
	/**
	 * Current mode: 1, MODE_EDIT_GUIDE or MODE_EDIT. Because it starts at 1, an initial
	 * setEditMode(1) returns early.
	 */
	public int editMode = 1;
	/**
	 * Step used by snapToGrid. A value of 1 leaves coordinates unchanged, and 0 would make the
	 * modulo throw ArithmeticException.
	 */
	public int gridStep = 1;

	public boolean configLoaded = false;
	public boolean vibrationEnabled = false;
	public boolean clickEnabled = true;

	/**
	 * Pending scroll repeat per direction value, managed by sendMouseScroll and cancelScroll.
	 */
	public final HashMap<Integer, Runnable> scrollTasks = new HashMap<>();
	/**
	 * The DeviceOverlay page is built only when the host has none and is then stored on the host,
	 * so every controller made for that host shares one device page and its listeners. The handler
	 * is bound to the main looper, so every resend and posted task runs on the UI thread.
	 */
	public ElementEditController(PageNavigatorHolder host, FrameLayout parentFrame, Game game) {
		this.parentLayout = parentFrame;
		this.context = game;
		this.game = game;
		this.host = host;
		this.settings = game;  // 缓存依赖
		// 首次使用时创建设备页面
		if ((DeviceOverlay) host.deviceOverlay == null) {
			Game hostGame = host.game;
			DeviceOverlay container = new DeviceOverlay();
			container.game = hostGame;
			container.host = host;
			// Inflated with a null parent, so the device page is not attached to any view here.
			SuperPageLayout devicePage = (SuperPageLayout) LayoutInflater.from(hostGame).inflate(R.layout.page_device, null);
			container.page = devicePage;
			container.keyboardDrawing = (LinearLayout) devicePage.findViewById(R.id.keyboard_drawing);
			container.mouseDrawing = (FrameLayout) devicePage.findViewById(R.id.mouse_drawing);
			container.gamepadDrawing = (FrameLayout) devicePage.findViewById(R.id.gamepad_drawing);
			DeviceOverlay.setupPage(devicePage, new SuperPageClickListener(container, 0));
			devicePage.findViewById(R.id.device_cancel).setOnClickListener(new SuperPageClickListener(container, 1));
			host.deviceOverlay = container;
		}
		this.deviceOverlay = (DeviceOverlay) host.deviceOverlay;
		this.handler = new Handler(Looper.getMainLooper());

		// 加载编辑页面布局
		this.editPage = (SuperPageLayout) LayoutInflater.from(game).inflate(R.layout.page_edit, null);
		this.guideView = new GuideView(game);
		this.childIndex = parentFrame.getChildCount();

		// 初始化震动器
		vibrator = (Vibrator) game.getSystemService(Context.VIBRATOR_SERVICE);
		// 从设置读取开关状态
		android.content.SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(game);
		// Snap defaults to on when the preference was never written, and the snap switch below
		// starts from this value.
		alignmentSnap = prefs.getBoolean("crown_alignment_snap_enabled", true);


		// 退出编辑模式按钮
		editPage.findViewById(R.id.page_edit_exit_edit_mode).setOnClickListener(new ClickListener(this,6));
		editPage.findViewById(R.id.page_edit_auto_color_all).setOnClickListener(new ClickListener(this,7));
		// 网格宽度调节
		NumberSeekbar seekBar = editPage.findViewById(R.id.page_edit_edit_grid_width);
		seekBar.setOnNumberSeekbarChangeListener(new PageListener( this));

		// 添加元素按钮区
		editPage.findViewById(R.id.page_edit_add_digital_common_button).setOnClickListener(new ClickListener(this, 8));
		editPage.findViewById(R.id.page_edit_add_digital_switch_button).setOnClickListener(new ClickListener(this, 9));
		editPage.findViewById(R.id.page_edit_add_digital_movable_button).setOnClickListener(new ClickListener(this, 10));
		editPage.findViewById(R.id.page_edit_add_pad).setOnClickListener(new ClickListener(this, 11));
		editPage.findViewById(R.id.page_edit_add_analog_stick).setOnClickListener(new ClickListener(this, 12));
		editPage.findViewById(R.id.page_edit_add_digital_stick).setOnClickListener(new ClickListener(this, 13));
		editPage.findViewById(R.id.page_edit_add_invisible_analog_stick).setOnClickListener(new ClickListener(this, 0));
		editPage.findViewById(R.id.page_edit_add_invisible_digital_stick).setOnClickListener(new ClickListener(this, 1));
		editPage.findViewById(R.id.page_edit_add_simplify_performance).setOnClickListener(new ClickListener(this, 2));
		editPage.findViewById(R.id.page_edit_add_digital_combine_button).setOnClickListener(new ClickListener(this, 3));
		editPage.findViewById(R.id.page_edit_add_group_button).setOnClickListener(new ClickListener(this, 4));
		editPage.findViewById(R.id.page_edit_add_wheel_pad).setOnClickListener(new ClickListener(this, 5));
		Switch dragEditSwitch = editPage.findViewById(R.id.page_edit_drag_edit_switch);
		if (dragEditSwitch != null) {
			// Forced on at every construction, without reading a stored preference, unlike the
			// snap switch.
			dragEditSwitch.setChecked(true);
			dragEditSwitch.setOnCheckedChangeListener(new SwitchListener(this,0));
		}

		Switch alignMentSnapSwitch = editPage.findViewById(R.id.page_edit_alignment_snap_switch);
		if (alignMentSnapSwitch != null) {
			alignMentSnapSwitch.setChecked(alignmentSnap);
			alignMentSnapSwitch.setOnCheckedChangeListener(new SwitchListener(this,1));
		}

	}

	/**
	 * Sends a keyboard event to the host and schedules two resends of it.
	 *
	 * @param down {@code true} for key down, {@code false} for key up
	 * @param keyCode key code of the event
	 */
	public final void sendKeyEvent(boolean down, short keyCode) {
		// The event goes out immediately, and the two posts below resend the same down or up state
		// at 50 and 75 ms.
		game.keyboardEvent(down, keyCode);

		Short keyObj = keyCode;
		// removeCallbacks drops every queued post of that runnable, so rapid presses leave only
		// the latest event's two resends pending.
		if (keyRepeatTasks.containsKey(keyObj)) {
			handler.removeCallbacks(keyRepeatTasks.get(keyObj));
		}

		Runnable task = new KeyRepeatTask(this, down, keyCode);
		keyRepeatTasks.put(keyCode, task);
		handler.postDelayed(task, KEY_REPEAT_DELAY * 1);
		handler.postDelayed(task, KEY_REPEAT_DELAY * 1 + KEY_REPEAT_DELAY / 2);
	}

	/** Plays a short vibration when vibration feedback is enabled. */
	public final void vibrateFeedback() {
		if (vibrationEnabled) {
			// With short 1000 both channels give (1000 >> 8) & 0xff = 3. The weighted amplitude is
			// then (int)(3*0.33 + 3*0.8) = 3, a faint 50 ms pulse.
			vibrate((short) 1000, (short) 1000, 50);
		}
	}

	// 编辑模式管理(普通播放/辅助线/组件可拖拽)

	/**
	 * Switches the overlay between play mode and the edit modes.
	 *
	 * <p>In play mode the input handler is enabled and the guide view is removed.
	 * In guide edit mode the input handler is disabled and the guide view is shown;
	 * in element edit mode the guide view is removed again.</p>
	 *
	 * @param newMode target mode (1 play, 2 guide editing, 3 element editing)
	 */
	public final void setEditMode(int newMode) {

		if (editMode == newMode) {
			return;
		}
		editMode = newMode;
		// The switch below branches on this converted value, not on newMode itself.
		int modeMask = BitUtils.toOrdinal(newMode);

		PageNavigatorHolder pageController = host;

		switch (modeMask) {
			case 0: {
				// 普通模式：启用输入，隐藏辅助线
				pageController.getInputHandler().setEnabled(true);
				// Each branch sets editMode again to the mode that branch implements.
				editMode = 1;
				clearGuides();
				// Leaving edit mode takes the guide view out of the parent; removeView does
				// nothing when the view is not attached.
				parentLayout.removeView(guideView);

				for (Element view : elementViews) {
					view.invalidate();
				}
				break;
			}
			case 1: {
				// 辅助线编辑：禁用输入，显示辅助线
				pageController.getInputHandler().setEnabled(false);
				editMode = 2;
				FrameLayout.LayoutParams guideParams = new FrameLayout.LayoutParams(
						FrameLayout.LayoutParams.MATCH_PARENT,
						FrameLayout.LayoutParams.MATCH_PARENT
				);
				guideParams.leftMargin = 0;
				guideParams.topMargin = 0;
				// Inserted at childIndex, the guide view goes before the element views added from
				// that index, so it draws beneath them while covering the whole parent.
				parentLayout.addView(guideView, childIndex, guideParams);
				for (Element view : elementViews) {
					view.setEditColor(0xF0DC143C);
					view.invalidate();
				}
				break;
			}
			case 2: {
				// 元素编辑：隐藏辅助线
				clearGuides();
				parentLayout.removeView(guideView);

				editMode = 3;
				for (Element view : elementViews) {
					view.setEditColor(0xFFFE9900);
					view.invalidate();
				}
				break;
			}
		}

		// Runs after whichever branch was taken, so every element receives the new mode. In the
		// two edit modes each element also gets its edit colour again.
		for (Element view : elementViews) {
			view.applyEditMode(newMode);

			if (newMode == MODE_EDIT_GUIDE) {
				view.setEditColor(0xF0DC143C);
			} else if (newMode == MODE_EDIT) {
				view.setEditColor(0xFFFE9900);
			}
			view.invalidate();
		}
	}

	/**
	 * Resets both guide coordinates to NaN, the same value snapPosition writes for an axis with no
	 * snap, then redraws.
	 */
	public final void clearGuides() {
		if (guideView != null) {
			guideView.guideX = Float.NaN;
			guideView.guideY = Float.NaN;
			guideView.invalidate();
		}
	}

	/**
	 * Depth-first walk that appends action buttons in layout order. A Button that is not an action
	 * button is skipped; Button is not a ViewGroup, so it is never descended into.
	 */
	public final void collectActionButtons(View view, ArrayList<Button> result) {
		if (view instanceof Button && isActionButton(view)) {
			result.add((Button) view);
		} else if (view instanceof ViewGroup) {
			ViewGroup group = (ViewGroup) view;
			for (int i = 0; i < group.getChildCount(); i++) collectActionButtons(group.getChildAt(i), result);
		}
	}


	/**
	 * Deletes the database row first, then detaches the view only if this controller holds it. A
	 * view that is not tracked still has its row removed.
	 */
	public final void deleteElement(Element element) {
		ElementDatabase db = host.getDatabase();
		db.writeDb.delete("element", "config_id = ? AND element_id = ?",
				new String[]{String.valueOf(configId), String.valueOf((long) element.elementId)});
		db.notifyChanged();
		if (elementViews.contains(element)) {
			parentLayout.removeView(element);
			elementViews.remove(element);
		}
	}

	public final int dpToPx(int dp) {
		// Rounds dp times the display density. At density 2.75, dpToPx(8) = round(22.0) = 22 and
		// dpToPx(10) = round(27.5) = 28.
		return Math.round(dp * context.getResources().getDisplayMetrics().density);
	}

	public final int snapToGrid(int coord) {
		// Rounds toward zero to a multiple of gridStep, because Java's % keeps the dividend's
		// sign. For example, 123 with step 10 gives 120, and -7 with step 5 gives -7 - (-2) = -5.
		return coord - coord % gridStep;
	}

	/**
	 * Tries each own anchor offset against each target and keeps the closest match within the
	 * threshold. Only a strictly smaller distance replaces the stored one, so on a tie the earlier
	 * pair wins, and the result carries across calls so later target sets compete with earlier
	 * ones. value is the centre that puts the anchor on the target: with centre 100, offset 20 and
	 * target 125 the distance is 5, and with threshold 8 value becomes 125 - 20 = 105.
	 */
	public static void findSnap(SnapResult result,int ownpoint, int[] offset, int[] to, int thredHold) {
		for (int offsetValue : offset) {
			int position = ownpoint + offsetValue;
			for (int target : to) {
				int distance = Math.abs(position - target);
				if (distance <= thredHold && distance < result.distance) {
					result.value = target - offsetValue;
					result.offset = offsetValue;
					result.distance = distance;
					result.found = true;
				}
			}
		}
	}

	/**
	 * 元件拖动时的坐标转换与对齐吸附。
	 *
	 * <p>先按 {@link #snapToGrid(int)} 把坐标对齐到网格步长；在辅助线编辑模式且开启对齐吸附时，
	 * 再把元件的边线/中心与屏幕边缘/中心及其他可见元件的边线/中心比较，
	 * 通过 {@link #findSnap(SnapResult, int, int[], int[], int)} 取阈值内距离最小的位置，并更新辅助线。</p>
	 *
	 * <p>阈值 {@code threadHold = dpToPx(8)}。</p>
	 *
	 * @param element 正在拖动的元件(搜索时排除自身)
	 * @param rawX 原始 x 坐标
	 * @param rawY 原始 y 坐标
	 * @return 吸附后的 x / y
	 */
	public final SnapPoint snapPosition(Element element, int rawX, int rawY) {
		// Grid snapping applies in every mode, so the alignment search below starts from already
		// gridded coordinates.
		int gridX = snapToGrid(rawX);
		int gridY = snapToGrid(rawY);

		// Alignment only runs in guide edit mode with the switch on. Any other case clears the
		// guide lines and returns the gridded point.
		if (editMode != MODE_EDIT_GUIDE || !alignmentSnap || parentLayout == null) {
			clearGuides();
			return new SnapPoint(gridX, gridY, 3);
		}

		int threadHold = dpToPx(8);

		SnapResult x = new SnapResult(gridX);
		SnapResult y = new SnapResult(gridY);

		int ownWidth = element.getElementWidth();
		int ownHeight = element.getElementHeight();

		// 相对中心点的左/中/右与上/中/下偏移
		int[] ownX = {-(ownWidth / 2), 0, ownWidth / 2};
		int[] ownY = {-(ownHeight / 2), 0, ownHeight / 2};

		int parentWidth = parentLayout.getWidth();
		int parentHeight = parentLayout.getHeight();
		// Screen targets are the parent's two edges and its middle. A parent not yet laid out
		// reports 0 and is skipped.
		if (parentWidth > 0) findSnap(x, gridX, ownX, new int[]{0, parentWidth / 2, parentWidth}, threadHold);
		if (parentHeight > 0) findSnap(y, gridY, ownY, new int[]{0, parentHeight / 2, parentHeight}, threadHold);

		for (Element view : elementViews) {
			// Skipping itself keeps the element from snapping to its own old position, and hidden
			// elements are never targets.
			if (view == element || view.getVisibility() != View.VISIBLE) continue;
			int viewWidth = view.getElementWidth();
			int viewHeight = view.getElementHeight();
			int viewCenterX = view.getElementCentralX();
			int viewCenterY = view.getElementCentralY();
			int[] edgeX = {viewCenterX - viewWidth / 2, viewCenterX, viewCenterX + viewWidth / 2};
			int[] edgeY = {viewCenterY - viewHeight / 2, viewCenterY, viewCenterY + viewHeight / 2};
			findSnap(x, gridX, ownX, edgeX, threadHold);
			findSnap(y, gridY, ownY, edgeY, threadHold);
		}

		// The snapped value is gridded again, so with a step above 1 the anchor can land up to
		// step - 1 pixels off the target line.
		int candidateX = snapToGrid(x.value);
		int candidateY = snapToGrid(y.value);
		// The guide is drawn at the gridded centre plus the winning anchor offset, which is the
		// edge or centre that snapped. An axis without a match gets NaN.
		float guideX = x.found ? candidateX + x.offset : Float.NaN;
		float guideY = y.found ? candidateY + y.offset : Float.NaN;

		if (guideView != null) {
			guideView.guideX = guideX;
			guideView.guideY = guideY;
			guideView.invalidate();
		}

		return new SnapPoint(candidateX, candidateY, 3);
	}

	/**
	 * 插入新元素到本地 SQLite 数据库，并在 UI 上创建对应 View。
	 *
	 * @param values 元素参数
	 * @return 创建的 {@link Element} 实例
	 */
	public final Element insertElement(ContentValues values) {
		PageNavigatorHolder pageController = host;
		// The id comes from the host's current config rather than the configId field, while
		// createElementView below reads back by configId, so both must refer to the same
		// configuration.
		Long currentConfigId = pageController.getConfig().id;
		// The element id is the current time in milliseconds. It also breaks ties in layer
		// ordering, so newer elements sort after older ones in the same layer.
		long elementId = System.currentTimeMillis();
		values.put("config_id", currentConfigId);
		values.put("element_id", elementId);
		ElementDatabase db = pageController.getDatabase();
		db.writeDb.insert("element", null, values);
		db.notifyChanged();
		return createElementView(elementId);
	}


	public final void updateElement(long elementId, ContentValues values) {
		// Writes through the database helper for the loaded configuration; no view is touched
		// here.
		host.getDatabase().update(configId, elementId, values);
	}

	/**
	 * Branch order matters: Switch and RadioButton are Button subclasses, and Button and EditText
	 * are TextView subclasses, so the more specific type must be tested first. EditTexts with a
	 * ColorDrawable background keep their colours. Recursion then themes every descendant.
	 */
	public final void applyTheme(View root) {
		Context c = context;
		if (root instanceof Switch) {
			Switch sw = (Switch) root;
			sw.setThumbTintList(getColorStateList2(R.color.crown_switch_thumb));
			sw.setTrackTintList(getColorStateList2(R.color.crown_switch_track));
		} else if (root instanceof RadioButton) {
			RadioButton rb = (RadioButton) root;
			rb.setTextColor(c.getResources().getColor(R.color.crown_text_primary));
			rb.setButtonTintList(getColorStateList2(R.color.crown_radio_button));
		} else if (root instanceof Button) {
			Button btn = (Button) root;
			btn.setBackgroundResource(R.drawable.crown_config_action_button_bg);
			btn.setTextColor(c.getResources().getColor(R.color.crown_text_primary));		} else if (root instanceof EditText) {
			EditText et = (EditText) root;
			if (!(et.getBackground() instanceof ColorDrawable)) {
				et.setTextColor(c.getResources().getColor(R.color.crown_text_primary));				et.setHintTextColor(c.getResources().getColor(R.color.crown_text_secondary));
			}
		} else if (root instanceof TextView) {
			((TextView) root).setTextColor(c.getResources().getColor(R.color.crown_text_primary));
		}
		if (root instanceof ViewGroup) {
			ViewGroup vg = (ViewGroup) root;
			for (int i = 0; i < vg.getChildCount(); i++) {
				applyTheme(vg.getChildAt(i));
			}
		}
	}

	public final ColorStateList getColorStateList2(int resId) {
		// The theme-aware overload exists from API 23; older releases use the one-argument form.
		if (Build.VERSION.SDK_INT >= 23) {
			return context.getResources().getColorStateList(resId, context.getTheme());		} else {
			return context.getResources().getColorStateList(resId);
		}
	}

	/**
	 * 振动。
	 *
	 */
	public final void vibrate(short left, short right, int ms) {
		// 合并左右电机强度（0-255），右电机权重 0.33，左电机权重 0.8
		final double weight = 0.33;
		// Takes the high byte of each 16-bit strength, giving 0 to 255. For a negative short the
		// sign-extended shift still masks to that byte, so -1 gives 255.
		int leftInt = (left >> 8) & 0xff;
		int rightInt = (right >> 8) & 0xff;
		// The weights sum to 1.13, so full strength on both channels gives (int)(255*0.33 +
		// 255*0.8) = 288, which is clamped to 255 below.
		int weighted = (int) (rightInt * weight + leftInt * 0.8);
		int amplitude = Math.min(255, weighted);
		// Zero strength stops any ongoing vibration instead of starting one, including the looping
		// fallback pattern.
		if (amplitude == 0) {
			vibrator.cancel();
			return;
		}
		// With amplitude control, one pulse of ms plays at the computed strength. API 33 takes
		// VibrationAttributes, and older versions take AudioAttributes.
		if (Build.VERSION.SDK_INT >= 26 && vibrator.hasAmplitudeControl()) {
			VibrationEffect effect = VibrationEffect.createOneShot(ms, amplitude);
			if (Build.VERSION.SDK_INT >= 33) {
				VibrationAttributes va = new VibrationAttributes.Builder()
						.setUsage(VibrationAttributes.USAGE_MEDIA)
						.build();
				vibrator.vibrate(effect, va);
			} else {
				AudioAttributes attr = new AudioAttributes.Builder()
						.setUsage(AudioAttributes.USAGE_GAME)
						.build();
				vibrator.vibrate(effect, attr);
			}
		} else {
			// 回退：在 20 ms 的循环周期内按强度分配振动时长
			final long maxDur = 20;
			// Without amplitude control, strength becomes on-time within each 20 ms cycle:
			// amplitude 128 gives (long)(128/255.0*20) = 10 ms on and 10 ms off. Repeat index 0
			// loops the pattern until cancel, so ms is not used on this path.
			long dur = (long) (amplitude / 255.0 * maxDur);
			if (Build.VERSION.SDK_INT >= 33) {
				VibrationAttributes va = new VibrationAttributes.Builder()
						.setUsage(VibrationAttributes.USAGE_MEDIA)
						.build();
				vibrator.vibrate(VibrationEffect.createWaveform(new long[]{0L, dur, maxDur - dur}, 0), va);
			} else {
				AudioAttributes attr = new AudioAttributes.Builder()
						.setUsage(AudioAttributes.USAGE_GAME)
						.build();
				vibrator.vibrate(new long[]{0L, dur, maxDur - dur}, 0, attr);
			}
		}
	}

	/** Find element by ID in the in-memory list. */
	public final Element findElementById(long targetId) {
		for (Element elem : elementViews) {
			// elementId is a boxed Long, and equals against the autoboxed targetId compares
			// values. The loop returns the first match, or null if none is found.
			if (elem.elementId.equals(targetId)) return elem;
		}
		return null;
	}

	/**
	 * Parses a key binding string into its handler.
	 *
	 * @param key binding key
	 * @return the handler, or {@code null} for an unknown key
	 */
	public final KeyBinding parseKeyBinding(String key) {
		Context context = this.context;

		// matches checks the whole string, so "k12" passes and "k12x" does not. A digit run beyond
		// int range still throws NumberFormatException, because only the group-button branch
		// catches it.
		if (key.matches("k\\d+")) {
			int scanCode = Integer.parseInt(key.substring(1));
			return new KeyEventHandler(this, scanCode, 0);
		}
		if (key.matches("m\\d+")) {
			int vk = Integer.parseInt(key.substring(1));
			return new KeyEventHandler(this, vk, 1);
		}
		// Tested before the g-digits pattern. A "gb" id that is not a number, or not a GroupButton
		// already in elementViews, yields a no-op handler and a warning.
		if (key.startsWith("gb")) {
			String idStr = key.substring(2);
			try {
				long groupId = Long.parseLong(idStr);
				Element el = findElementById(groupId);
				if (el instanceof GroupButton) {
					GroupButton gb = (GroupButton) el;
					return new GroupButtonHandler(this, gb);
				} else {
					AppLogger.logger.warning("EventHandler:Invalid GroupButton configuration for key: " + key);
					return new NoOpHandler(0);
				}
			} catch (NumberFormatException e) {
				AppLogger.logger.warning("EventHandler:Failed to parse GroupButton ID for key: " + key + e);
				return new NoOpHandler(0);
			}
		}
		if (key.matches("g\\d+")) {
			int joyId = Integer.parseInt(key.substring(1));
			return new KeyEventHandler(this, joyId, 2);
		}

			// The remaining bindings are exact, case-sensitive names mapped to ActionHandler codes
			// 0 to 14 or to one of three touch-mode handlers.
			if (key.equals("LS")) return new ActionHandler(this, 0);
			if (key.equals("RS")) return new ActionHandler(this, 1);
			if (key.equals("lt")) return new ActionHandler(this, 2);
			if (key.equals("rt")) return new ActionHandler(this, 3);
			if (key.equals("SU")) return new ActionHandler(this, 4);
			if (key.equals("SD")) return new ActionHandler(this, 5);
			if (key.equals("null") || key.isEmpty()) return new NoOpHandler(1);
			if (key.equals("MMS")) return new ActionHandler(this, 6);
			// The three touch-mode handlers differ by two boolean flags and each carries its
			// localized label.
			if (key.equals("CMS")) return new TouchModeHandler(this, false, false, context.getString(R.string.touch_mode_classic_mouse));
				if (key.equals("TPM")) return new TouchModeHandler(this, true, false, context.getString(R.string.touch_mode_trackpad));
			if (key.equals("MTM")) return new TouchModeHandler(this, false, true, context.getString(R.string.touch_mode_multitouch));
				if (key.equals("PKS")) return new ActionHandler(this, 7);
			if (key.equals("AKS")) return new ActionHandler(this, 8);
			if (key.equals("CSW")) return new ActionHandler(this, 9);
				if (key.equals("PZM")) return new ActionHandler(this, 10);
			if (key.equals("OGM")) return new ActionHandler(this, 11);
			if (key.equals("EMS")) return new ActionHandler(this, 12);
			if (key.equals("MES")) return new ActionHandler(this, 13);
				if (key.equals("MMO")) return new ActionHandler(this, 14);
		
// null means the key is unknown. The literal "null" key and an unset one ("", as a new stick's rows) return a no-op handler instead.
return null;
	}

	/**
	 * Removes and clears the current views first, so calling it again for another configuration
	 * replaces everything shown.
	 */
	public final void loadElements(Long configId) {
		this.configId = configId;

		for (Element view : elementViews) {
			parentLayout.removeView(view);
		}
		elementViews.clear();



		// 2. 查询元素（按图层优先、再按 id 排序；281474976710656 = 2^48）
		ElementDatabase db = host.getDatabase();
		// This is the same key createElementView computes with a 48-bit shift, so views created in
		// query order each append at the end of the list.
		Cursor cursor = db.readDb.query("element", new String[]{"element_id", "element_layer"}, "config_id = ?",
				new String[]{String.valueOf(this.configId)}, null, null,
				"element_id + (element_layer * 281474976710656) ASC");

		ArrayList<Long> ids = new ArrayList<>();
		// A null cursor leaves the id list empty, so nothing is loaded.
		if (cursor != null) {
			while (cursor.moveToNext()) {
				ids.add(cursor.getLong(cursor.getColumnIndexOrThrow("element_id")));
			}
			cursor.close();
		}
		System.out.println("elementIds = "+ids);
		this.elementIds = ids;

		// 3. 加载元素及组
		ArrayList<GroupButton> groupButtons = new ArrayList<>();
		// Every element is created before any group links its children, because a group's children
		// may sort after it.
		for (Long elementId : this.elementIds) {
			Element view = createElementView(elementId);
			if (view instanceof GroupButton) {
				groupButtons.add((GroupButton) view);
			}
		}

		// 4. 将子元素归入所属组
		for (GroupButton groupBtn : groupButtons) {
			ArrayList<Element> childList = groupBtn.childElements;
			String childIds = groupBtn.childIds;
			// Groups without child ids keep whatever childElements already holds and get no
			// visibility update.
			if (childIds == null || childIds.isEmpty()) {
				continue;
			}

			// Maps id to view over all loaded elements; the map is rebuilt for each group.
			HashMap<Long, Element> elementMap = new HashMap<>();
			for (Element view : elementViews) {
				elementMap.put(view.elementId, view);
			}

			String[] idArray = groupBtn.childIds.split(",");
			childList.clear();
			for (String idStr : idArray) {
				// "-1" entries and unparsable or unknown ids are dropped, so the child list holds
				// only elements loaded for this configuration.
				if (idStr.equals("-1")) continue;
				try {
					long childId = Long.parseLong(idStr);
					Element child = elementMap.get(childId);
					if (child != null) {
						childList.add(child);
					}
				} catch (NumberFormatException e) {
					//忽略格式错误
				}
			}

			// Applied after linking, so the stored visibility reaches the children just attached.
			groupBtn.setElementChildVisibility(groupBtn.childVisible);
		}
	}

	public final Element createElementView(Long elementId) {
		PageNavigatorHolder pageController = host;
		ElementDatabase db = pageController.getDatabase();
		Element view;

		// 1. Query database for element attributes as dict
		HashMap<String, Object> elementAttrs = new HashMap<>();
		// Unpacks every column by its SQLite storage type. NULL columns are not stored, so get
		// returns null for them and the casts below throw NullPointerException. If no row matches,
		// the map is empty and reading element_type fails the same way.
		long id = elementId;
		Cursor cursor = db.readDb.query("element", null, "config_id = ? AND element_id = ?",
				new String[]{String.valueOf(configId), String.valueOf(id)}, null, null, null);
		if (cursor.moveToFirst()) {
			int columnCount = cursor.getColumnCount();
			for (int col = 0; col < columnCount; col++) {
				String columnName = cursor.getColumnName(col);
				switch (cursor.getType(col)) {
					case Cursor.FIELD_TYPE_INTEGER:
						elementAttrs.put(columnName, cursor.getLong(col));
						break;
					case Cursor.FIELD_TYPE_FLOAT:
						elementAttrs.put(columnName, cursor.getDouble(col));
						break;
					case Cursor.FIELD_TYPE_STRING:
						elementAttrs.put(columnName, cursor.getString(col));
						break;
					case Cursor.FIELD_TYPE_BLOB:
						elementAttrs.put(columnName, cursor.getBlob(col));
						break;
				}
			}
		}
		cursor.close();
		int elementType = ((Long) elementAttrs.get("element_type")).intValue();

		DeviceOverlay overlayController = this.deviceOverlay;
		Context context = this.context;

		// 2. Create the view type for the element type
		switch (elementType) {
			case 0:
				view = new ElementStyleTarget(elementAttrs, this, overlayController, context);
				break;
			case 1:
				view = new ElementColorTarget(elementAttrs, this, overlayController, context);
				break;
			case 2:
				view = new ElementView(elementAttrs, this,
						pageController.getInputHandler(),
						this.deviceOverlay,
						this.context);
				break;
			case 3:
				view = new ElementHolder2(elementAttrs, this, overlayController, context);
				break;
			case 4:
				view = new GroupButton(elementAttrs, this, host.getPageNavigator(), context);
				break;
			case 20:
				view = new ElementType20(elementAttrs, this, overlayController, context);
				break;
			case 30:
				view = new ElementType30(elementAttrs, this, overlayController, context);
				break;
			case 31:
				view = new ColorOwner(elementAttrs, this, overlayController, context);
				break;
			case 32:
				view = new ElementPanel(elementAttrs, this, overlayController, context);
				break;
			case 33:
				view = new ElementType33(elementAttrs, this, overlayController, context);
				break;
			case 50:
				view = new ElementType50(elementAttrs, this, context);
				break;
			case 54:
				view = new ElementEditor(elementAttrs, this, overlayController, context);
				break;
			default:
				view = new ElementStyleTarget(elementAttrs, this, overlayController, context);
				break;
		}

		// Read layout properties from attributes Map
		int width = ((Long) elementAttrs.get("element_width")).intValue();
		int height = ((Long) elementAttrs.get("element_height")).intValue();
		int central_x = ((Long) elementAttrs.get("element_central_x")).intValue();
		int central_y = ((Long) elementAttrs.get("element_central_y")).intValue();

		// 3. Create layout params and position in parent (sort by layer+id)
		FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(width, height);
		layoutParams.leftMargin = central_x - width / 2;
		layoutParams.topMargin = central_y - height / 2;

		// Inserts before the first element whose key is strictly greater, so an equal key goes
		// after existing ones; reaching the end appends. The list index plus childIndex is the
		// child position in the parent.
		for (int pos = 0; pos <= elementViews.size(); pos++) {
			int compare;
			if (pos == elementViews.size()) compare = 1;
			else {
				Element existing = elementViews.get(pos);
				// elementLayer is shifted into bits 48 and up, so the layer outweighs any id below
				// 2^48. A layer-1 element with id 5 sorts after a layer-0 element with id 1000.
				long existingKey = existing.elementId + ((long) existing.elementLayer << 48);
				long newKey = view.elementId + ((long) view.elementLayer << 48);
				compare = existingKey > newKey ? 1 : 0;
			}
			if (compare != 0) {
				elementViews.add(pos, view);
				parentLayout.addView((View) view, pos + childIndex, layoutParams);
				break;
			}
		}

		// Feeds each size back through its setter after the view is attached.
		view.setElementHeight(view.getElementHeight());
		view.setElementWidth(view.getElementWidth());
		return view;
	}

	/**
	 * Shows the base page and registers the page return callbacks.
	 */
	public final void initPageReturn() {
		// Shows the base page and installs return callbacks on both the base page and the edit
		// page. The posted task runs on the main looper after the current message, once this call
		// has returned.
		PageNavigator nav = host.getPageNavigator();
		SuperPageLayout base = (SuperPageLayout) nav.basePage;
		nav.showPage(base);
		base.setPageReturnListener(new TaggedHolder( this, 17,nav));
		TaggedHolder cb2 = new TaggedHolder(18,nav,base,false);
		this.editPage.setPageReturnListener(cb2);
		handler.post(new PostLayoutTask(this,0));
	}

	/** Sends the current stick state to the host and schedules resends. */
	public final void sendCombinedState() {
		StickState s = snapState;
		// The same StickState object is sent now and again by the resend task at 50 and 75 ms.
		// This method keeps no handle with which to cancel those resends.
		settings.sendStickState(s);
		PostLayoutTask cb = new PostLayoutTask(this, 1);
		handler.postDelayed(cb, 50);
		handler.postDelayed(cb, KEY_REPEAT_DELAY * 1 + KEY_REPEAT_DELAY / 2);
	}

	/** Cancel a currently-running scroll timer for the given direction. */
	public final void cancelScroll(int direction) {
		Integer key = direction;
		// Does nothing when no scroll repeat is pending for that direction.
		if (scrollTasks.containsKey(key)) {
			Runnable task = scrollTasks.get(key);
			handler.removeCallbacks(task);
			scrollTasks.remove(direction);
		}
	}

	/** Start scrolling and set up repeat timer. */
	public final void sendMouseScroll(int direction) {
		// direction is narrowed to a byte, so only values from -128 to 127 reach the session
		// unchanged.
		game.mouseVScroll((byte) direction);
		ScrollRepeatTask task = new ScrollRepeatTask(this, direction);
		Integer keyObj = direction;
		if (scrollTasks.containsKey(keyObj)) {
			handler.removeCallbacks(scrollTasks.get(keyObj));
		}
		scrollTasks.put(direction, task);
		// The first repeat fires 150 ms after the initial scroll; anything after that is up to
		// ScrollRepeatTask.
		handler.postDelayed(task, KEY_REPEAT_DELAY * 3);
	}

	/** Display a short toast, cancelling any previous one. */
	public final void showToast(String msg) {
		// Cancelling first keeps rapid messages from queueing behind one another.
		if (toast != null) toast.cancel();
		toast = Toast.makeText(context, msg, Toast.LENGTH_SHORT);
		toast.show();
	}


	/** Opens a detail page, moving its action buttons into an icon bar at the top end. */
	public final void openDetailPage(SuperPageLayout page) {
		PageNavigatorHolder pageController = host;
		PageNavigator nav = pageController.getPageNavigator();
		// Opening the page that is already shown returns to the base page instead, so the call
		// acts as a toggle.
		if (page == (SuperPageLayout) nav.currentPage) {
			nav.showPage((SuperPageLayout) nav.basePage);
			return;
		}
		applyTheme(page);
		// The tag marks a page that has already been converted, so buttons move into a bar only on
		// the first open, while theming above runs every time.
		if (page.findViewWithTag("crown_detail_action_bar") == null) {
			// Gather child action buttons
			ArrayList<Button> visibleActions = new ArrayList<>();
			collectActionButtons(page, visibleActions);

			// Check for auto-color info from tagged view
			Object ownerTag = page.getTag(R.id.crown_auto_color_owner);
			Element ownerView = (ownerTag instanceof Element) ? (Element) ownerTag : null;
			// The auto-colour icon needs an Element stored in the page tag that reports
			// hasAutoColor.
			boolean hasAutoColor = ownerView != null && ownerView.hasAutoColor();

			// No bar is added when there is nothing to put in it.
			if (!visibleActions.isEmpty() || hasAutoColor) {
				LinearLayout actionBar = new LinearLayout(context);
				actionBar.setTag("crown_detail_action_bar");
				actionBar.setGravity(Gravity.END);
				actionBar.setOrientation(LinearLayout.HORIZONTAL);

				FrameLayout.LayoutParams barParams = new FrameLayout.LayoutParams(
						FrameLayout.LayoutParams.WRAP_CONTENT,
						dpToPx(32),
						Gravity.TOP | Gravity.END);
				barParams.setMargins(0, dpToPx(10), dpToPx(20), 0);

				// Auto-color button if applicable
				if (hasAutoColor) {
					ImageButton btn = createIconButton(R.drawable.phc_action_auto_color,context.getString(R.string.crown_auto_color_action),
							new ActionClickListener(this, ownerView, page, 1));
					LinearLayout.LayoutParams blp = new LinearLayout.LayoutParams(dpToPx(32), LinearLayout.LayoutParams.MATCH_PARENT);
					blp.setMarginStart(dpToPx(4));
					actionBar.addView(btn, blp);
				}

				// 迁移所有可見操作按鍵
				for (Button actionBtn : visibleActions) {
					// Every collected button passed isActionButton, so its id has a resource name
					// ending in one of the four suffixes. The settings icon is the fallback.
					String idName = context.getResources().getResourceEntryName(actionBtn.getId());
					int iconRes;
					if (idName.endsWith("_copy")) iconRes = R.drawable.phc_action_copy;
					else if (idName.endsWith("_delete")) iconRes = R.drawable.phc_action_trash;
					else if (idName.endsWith("_reset")) iconRes = R.drawable.phc_action_reset;
					else if (idName.endsWith("_ensure")) iconRes = R.drawable.phc_action_check;
					else iconRes = R.drawable.phc_settings;
					// The icon reuses the button text as its content description, and its listener
					// is given the original button.
					ImageButton iconBtn = createIconButton(iconRes, actionBtn.getText(),
							new CopyDeleteListener(4, actionBtn));
					LinearLayout.LayoutParams ilp = new LinearLayout.LayoutParams(dpToPx(32), LinearLayout.LayoutParams.MATCH_PARENT);
					ilp.setMarginStart(dpToPx(4));
					actionBar.addView(iconBtn, ilp);
					// Hide original button
					actionBtn.setVisibility(View.GONE);
					// Collapse containers that have no visible child left
					ViewParent actionParent = actionBtn.getParent();
					if (!(actionParent instanceof ViewGroup)) {
						continue;
					}
					ViewGroup actionContainer = (ViewGroup) actionParent;
					// A container stays visible while it still shows an action button not yet
					// moved, or any visible non-action child.
					boolean hasVisible = false;
					for (int ci = 0; ci < actionContainer.getChildCount(); ci++) {
						View c = actionContainer.getChildAt(ci);
						if (c instanceof Button && c.getVisibility() == View.VISIBLE && isActionButton(c)) {
							hasVisible = true;
							break;
						}
					}
					if (hasVisible) {
						continue;
					}
					for (int ci = 0; ci < actionContainer.getChildCount(); ci++) {
						View c = actionContainer.getChildAt(ci);
						if (c.getVisibility() == View.VISIBLE && (!(c instanceof Button) || !isActionButton(c))) {
							hasVisible = true;
							break;
						}
					}
					if (hasVisible) {
						continue;
					}
					actionContainer.setVisibility(View.GONE);
					ViewParent pp = actionContainer.getParent();
					if (pp instanceof ViewGroup) {
						ViewGroup parentContainer = (ViewGroup) pp;
						// Collapse the parent when it only holds hidden groups and text labels
						boolean allEmpty = false;
						for (int ci = 0; ci < parentContainer.getChildCount(); ci++) {
							View sibling = parentContainer.getChildAt(ci);
							if (sibling.getVisibility() == View.GONE && sibling instanceof ViewGroup) {
								allEmpty = true;
							} else if (!(sibling instanceof TextView)) {
								allEmpty = false;
								break;
							}
						}
						if (allEmpty) {
							parentContainer.setVisibility(View.GONE);
						}
					}
				}
				// The bar is pinned to the top-end corner, 32 dp high, 10 dp from the top and 20
				// dp from the end.
				page.addView(actionBar, barParams);
			}
		}
		// If owner view exists, adjust page side based on view center position
		Object ownerTag = page.getTag(R.id.crown_auto_color_owner);
		View ownerView = (ownerTag instanceof Element) ? (Element) ownerTag : null;
		if (ownerView != null && ownerView.getWidth() > 0) {
			int[] loc = new int[2];
			ownerView.getLocationOnScreen(loc);
			float centerX = loc[0] + ownerView.getWidth() / 2f;
			float screenCenter = context.getResources().getDisplayMetrics().widthPixels / 2f;
			ScreenSide side = centerX > screenCenter ? ScreenSide.Left : ScreenSide.Right;
			nav.setSide(side);
		}
		nav.showPage(page);
		// The return listener is installed again on each open.
		page.setPageReturnListener(new PageListener(this));
	}

	/**
	 * Check if a Button is an action button (_copy/_delete/_reset/_ensure).
	 */
	public final boolean isActionButton(View view) {
		int id = view.getId();
		// -1 is View.NO_ID. Ids without a resource entry, such as generated ones, throw
		// NotFoundException and count as non-action.
		if (id == -1) return false;
		try {
			String idName = context.getResources().getResourceEntryName(id);
			return idName.endsWith("_copy") || idName.endsWith("_delete") ||
					idName.endsWith("_reset") || idName.endsWith("_ensure");
		} catch (Resources.NotFoundException e) {
			return false;
		}
	}

	/**
	 * Creates an icon button with the given icon, description and click listener.
	 */
	public final ImageButton createIconButton(int iconRes, CharSequence description, View.OnClickListener listener) {
		// Every icon button gets the same background, the primary text colour as its icon tint, 8
		// dp padding on all sides and the icon scaled to fit inside.
		ImageButton btn = new ImageButton(context);
		btn.setBackgroundResource(R.drawable.crown_action_icon_button_bg);
		btn.setColorFilter(context.getResources().getColor(R.color.crown_text_primary));		btn.setContentDescription(description);
		btn.setImageResource(iconRes);
		btn.setPadding(dpToPx(8), dpToPx(8), dpToPx(8), dpToPx(8));
		btn.setScaleType(ImageView.ScaleType.CENTER_INSIDE);
		btn.setOnClickListener(listener);
		return btn;
	}
}
