/*
 * Tests drive SteerWheelActivity as the launcher starts it and check what each user action and
 * each MCU report does to the screen and to the MCU. Actions are grid taps, delete clicks and long
 * presses, and answers to dialogs. MCU reports arrive as McuReadUartToSwc broadcasts from mcu().
 * Checks cover the frames the activity broadcasts as McuWriteUart, the overlay and marker on each
 * cell, the prompt text and the dialogs. Delayed work and broadcast delivery only happen when the
 * main looper is idled, so every helper that acts idles afterwards.
 */
package com.lormevex.steerwheel.activity;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Application;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;

import com.lormevex.steerwheel.R;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;

/** Each thing the screen does, through SteerWheelActivity as the launcher starts it, then the rules it rests on. */
@RunWith(RobolectricTestRunner.class)
public class SteerWheelActivityTest {

	/**
	 * Each frame ends with zero minus the bytes from the length byte on, so changing one byte
	 * means changing the last one too. For example, ENTER_SWC sums 0x05+0x03+0+0+0x02 = 10, which
	 * gives -10.
	 */
	private static final int[] ENTER_SWC = {0x5a, 0xa5, 0x05, 0x03, 0, 0, 0x02, -10};
	private static final int[] LEAVE_SWC = {0x5a, 0xa5, 0x05, 0x03, 0, 0, 0, -8};
	private static final int[] GET_SWC_INFO = {0x5a, 0xa5, 0x02, 0x52, -84};
	private static final int[] SWC_RESTORE = {0x5a, 0xa5, 0x03, 0x0c, 0xa4, 0x03, -182};
	// key codes of cells 0, 1 and 2 (Main, Menu, Back)
	private static final int MAIN = 0x10, MENU = 0x34, BACK = 0x32;

	/**
	 * Kept so that a test can drive later lifecycle steps such as pause and stop, and so that
	 * open() can replace it with a fresh activity.
	 */
	private ActivityController<SteerWheelActivity> controller;
	private SteerWheelActivity activity;
	private Application app;
	private GridView grid;

	@Before
	public void open() {
		// setup() runs create, start and resume, so ENTER_SWC has already been broadcast when a
		// test begins.
		controller = Robolectric.buildActivity(SteerWheelActivity.class).setup();
		activity = controller.get();
		app = activity.getApplication();
		grid = activity.findViewById(R.id.key_grid);
	}

	private List<int[]> frames() {
		List<int[]> frames = new ArrayList<>();
		// Broadcasts come back in send order, and any with another action are skipped, so the list
		// holds only the frames sent to the MCU.
		for (Intent intent : shadowOf(app).getBroadcastIntents()) {
			if ("com.lormevex.device.McuWriteUart".equals(intent.getAction())) {
				int[] data = intent.getIntArrayExtra("McuWriteData");
				// The declared length must match the array that was actually sent.
				assertEquals(data.length, intent.getIntExtra("McuWriteDataLen", -1));
				frames.add(data);
			}
		}
		return frames;
	}

	private int[] lastFrame() {
		List<int[]> frames = frames();
		// Throws when nothing was sent, so call it only after an action that must send a frame.
		return frames.get(frames.size() - 1);
	}

	private static int[] startSimple(int code, int start) {
		// Builds the checksum the same way as the constants above. For example, startSimple(MAIN,
		// 1) ends with -4-0x54-1-0x10 = -105.
		return new int[] {0x5a, 0xa5, 0x04, 0x54, start, code, -4 - 0x54 - start - code};
	}

	private void idle(long millis) {
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
	}

	private AlertDialog resetPrompt() {
		// The activity shows the reset prompt and sends GET_SWC_INFO one second after opening, so
		// idling a full second makes both happen.
		idle(1000);
		return ShadowAlertDialog.getLatestAlertDialog();
	}

	/** Opens the screen and answers Yes, so that every key starts unlearned. */
	private void openCleared() {
		resetPrompt().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		idle(0);
		// Forgets the restore frame and earlier frames, so later counts and lastFrame() see only
		// what the test itself causes.
		shadowOf(app).clearBroadcastIntents();
	}

	private void mcu(int... data) {
		Intent intent = new Intent("com.lormevex.device.McuReadUartToSwc");
		intent.putExtra("McuReadData", data);
		intent.putExtra("McuReadDataLen", data.length);
		app.sendBroadcast(intent);
		// The broadcast reaches the activity's receiver only when the looper runs, so idle(0)
		// delivers it before the next assertion.
		idle(0);
	}

	private KeyItemView cell(int index) {
		// Child index equals grid position because all 18 cells are laid out at once, as the first
		// test checks.
		return (KeyItemView) grid.getChildAt(index);
	}

	/** A finger on the middle of the cell, as the grid gets it. */
	private void tap(int index) {
		View cell = cell(index);
		float x = cell.getLeft() + cell.getWidth() / 2f, y = cell.getTop() + cell.getHeight() / 2f;
		long now = SystemClock.uptimeMillis();
		// Sending the touches to the grid rather than calling performClick on the cell goes
		// through the grid's own item-click handling.
		grid.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x, y, 0));
		grid.dispatchTouchEvent(MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_UP, x, y, 0));
		// Gives the grid time to run the click it posts after ACTION_UP.
		idle(500);
	}

	/** The overlay drawable that a cell shows, or 0 when none shows. */
	private int overlay(int index) {
		// A cell's children are read by index: 0 is the icon, 1 the selection marker, 2 the
		// caption and 3 the overlay.
		ImageView overlay = (ImageView) cell(index).getChildAt(3);
		return overlay.getVisibility() == View.VISIBLE ? shadowOf(overlay.getDrawable()).getCreatedFromResId() : 0;
	}

	private boolean marked(int index) {
		return cell(index).getChildAt(1).getVisibility() == View.VISIBLE;
	}

	private String prompt() {
		return ((TextView) activity.findViewById(R.id.steertext)).getText().toString();
	}

	private String text(int id) {
		return activity.getString(id);
	}

	private View deleteButton() {
		return activity.findViewById(R.id.delete);
	}

	@Test
	public void opensGridAndAsksToResetASecondLater() {
		assertEquals(18, grid.getChildCount());
		for (int i = 0; i < 18; i++) {
			ImageView icon = (ImageView) cell(i).getChildAt(0);
			assertEquals(ImageTextSource.mKeyImageIds[i].intValue(), shadowOf(icon.getDrawable()).getCreatedFromResId());
			assertEquals(text(ImageTextSource.mKeyTextIds[i]), ((TextView) cell(i).getChildAt(2)).getText().toString());
		}
		assertEquals("Main", ((TextView) cell(0).getChildAt(2)).getText().toString());
		assertEquals(text(R.string.steer_step1), prompt());
		assertEquals("Delete", ((TextView) deleteButton()).getText().toString());
		// Before the second has passed, only the enter-learning frame has gone out and no dialog
		// exists.
		assertEquals(1, frames().size());
		assertArrayEquals(ENTER_SWC, frames().get(0));
		assertNull(ShadowDialog.getLatestDialog());

		AlertDialog prompt = resetPrompt();
		assertArrayEquals(GET_SWC_INFO, lastFrame());
		assertTrue(prompt.isShowing());
		assertEquals(text(R.string.WARN), shadowOf(prompt).getTitle().toString());
		assertEquals(text(R.string.reset), shadowOf(prompt).getMessage().toString());
		assertEquals(text(R.string.yes), prompt.getButton(DialogInterface.BUTTON_POSITIVE).getText().toString());
		assertEquals(text(R.string.no), prompt.getButton(DialogInterface.BUTTON_NEGATIVE).getText().toString());
		assertFalse(shadowOf(prompt).isCancelable());
	}

	@Test
	public void resetYesClearsEveryKey() {
		// A stored-keys report (command 0xd2) arrives before the prompt and marks Main as learned,
		// so the test can see Yes clear it.
		mcu(0x5a, 0xa5, 0x03, 0xd2, MAIN, -0xd5 - MAIN);
		assertEquals(R.drawable.keyitem_ok, overlay(0));
		AlertDialog prompt = resetPrompt();
		prompt.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		idle(0);
		assertArrayEquals(SWC_RESTORE, lastFrame());
		assertEquals(0, overlay(0));
		assertEquals(text(R.string.steer_step1), prompt());
		assertFalse(prompt.isShowing());
		assertFalse(activity.isFinishing());
	}

	@Test
	public void resetNoClosesTheScreen() {
		resetPrompt().getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
		idle(0);
		assertTrue(activity.isFinishing());
	}

	@Test
	public void tapSelectsSwitchesAndCancelsAKey() {
		openCleared();
		tap(0);
		assertTrue(marked(0));
		assertEquals(text(R.string.steer_step2), prompt());
		assertArrayEquals(startSimple(MAIN, 1), lastFrame());

		tap(1);
		List<int[]> frames = frames();
		// Switching keys sends a stop (start 0) for the old key and then a start for the new one.
		assertEquals(3, frames.size());
		assertArrayEquals(startSimple(MAIN, 0), frames.get(1));
		assertArrayEquals(startSimple(MENU, 1), frames.get(2));
		assertFalse(marked(0));
		assertTrue(marked(1));

		tap(1);
		assertArrayEquals(startSimple(MENU, 0), lastFrame());
		assertFalse(marked(1));
		assertEquals(text(R.string.steer_step1), prompt());
	}

	@Test
	public void mcuReportsTheKeyLearned() {
		openCleared();
		tap(0);
		// Command 0xD5 with payload 1 reports that the sampled key was learned, and its checksum
		// is -(3+0xD5+1) = -0xd9.
		mcu(0x5a, 0xa5, 0x03, 0xD5, 1, -0xd9);
		assertEquals(text(R.string.steer_step3), prompt());
		assertEquals(R.drawable.keyitem_ok, overlay(0));
		assertFalse(marked(0));
		// the selection is cleared: the next key starts without a stop for the learned one
		shadowOf(app).clearBroadcastIntents();
		tap(1);
		assertEquals(1, frames().size());
		assertArrayEquals(startSimple(MENU, 1), lastFrame());
	}

	@Test
	public void mcuReportsItsStoredKeys() {
		openCleared();
		mcu(0x5a, 0xa5, 0x04, 0xd2, MAIN, MENU, -6 - 0xd2 - MAIN - MENU);
		assertEquals(R.drawable.keyitem_ok, overlay(0));
		assertEquals(R.drawable.keyitem_ok, overlay(1));
		assertEquals(0, overlay(2));
		assertEquals(text(R.string.steer_step1), prompt());
	}

	@Test
	public void deletesSingleKeysThenReturnsToNormalView() {
		openCleared();
		mcu(0x5a, 0xa5, 0x04, 0xd2, MAIN, MENU, -6 - 0xd2 - MAIN - MENU);
		deleteButton().performClick();
		assertEquals(text(R.string.steer_step5), prompt());
		assertEquals(R.drawable.keyitem_delete, overlay(0));
		assertEquals(R.drawable.keyitem_delete, overlay(1));
		assertEquals(R.drawable.keyitem_d, overlay(2));

		tap(2);
		// Tapping an unlearned key in delete mode sends nothing.
		assertEquals(0, frames().size());
		tap(0);
		assertArrayEquals(new int[] {0x5a, 0xa5, 0x03, 0x56, MAIN, -3 - 0x56 - MAIN}, lastFrame());
		assertEquals(R.drawable.keyitem_d, overlay(0));
		tap(0);
		// Main is already deleted, so tapping it again adds no frame.
		assertEquals(1, frames().size());

		tap(1);
		// Deleting the last learned key leaves delete mode on its own, clearing every overlay and
		// restoring the first prompt.
		assertArrayEquals(new int[] {0x5a, 0xa5, 0x03, 0x56, MENU, -3 - 0x56 - MENU}, lastFrame());
		for (int i = 0; i < 18; i++) {
			assertEquals(0, overlay(i));
		}
		assertEquals(text(R.string.steer_step1), prompt());
	}

	private AlertDialog longPressDelete() {
		deleteButton().performLongClick();
		idle(0);
		return ShadowAlertDialog.getLatestAlertDialog();
	}

	@Test
	public void longPressAsksThenClearsAll() {
		openCleared();
		mcu(0x5a, 0xa5, 0x03, 0xd2, MAIN, -0xd5 - MAIN);
		AlertDialog question = longPressDelete();
		assertTrue(question.isShowing());
		assertEquals(text(R.string.WARN), shadowOf(question).getTitle().toString());
		// The warning text sits in the dialog's own layout, not in the dialog message.
		TextView warning = (TextView) ((ViewGroup) question.findViewById(R.id.deletedialoglayout)).getChildAt(0);
		assertEquals(text(R.string.DELETEWARN), warning.getText().toString());

		question.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		idle(0);
		assertArrayEquals(SWC_RESTORE, lastFrame());
		assertEquals(0, overlay(0));
		deleteButton().performClick();
		assertEquals(text(R.string.steer_step1), prompt());
	}

	@Test
	public void leavingUnregistersAndLeavesLearningMode() {
		controller.pause().stop();
		assertArrayEquals(LEAVE_SWC, lastFrame());
		assertTrue(activity.isFinishing());
		assertFalse(shadowOf(app).hasReceiverForIntent(new Intent("com.lormevex.device.McuReadUartToSwc")));
		// left within the second: the reset prompt never comes
		idle(1000);
		assertNull(ShadowAlertDialog.getLatestAlertDialog());

		// left while the reset prompt and the clear-all question show: both go with the screen
		open();
		AlertDialog prompt = resetPrompt();
		mcu(0x5a, 0xa5, 0x03, 0xd2, MAIN, -0xd5 - MAIN);
		AlertDialog question = longPressDelete();
		controller.pause().stop();
		assertFalse(prompt.isShowing());
		assertFalse(question.isShowing());
	}

	@Test
	public void receiverIgnoresBadInput() {
		openCleared();
		tap(0);
		shadowOf(app).clearBroadcastIntents();
		// Four bad inputs follow: no extras, a frame cut short, a frame missing its payload, and
		// an unknown command.
		app.sendBroadcast(new Intent("com.lormevex.device.McuReadUartToSwc"));
		mcu(0x5a, 0xa5, 0x02);
		mcu(0x5a, 0xa5, 0x02, 0xD5);
		// The checksum is valid here (3+0xd3+1 = 0xd7), so the report is ignored only because of
		// its command.
		mcu(0x5a, 0xa5, 0x03, 0xd3, 1, -0xd7);
		idle(0);
		assertEquals(text(R.string.steer_step2), prompt());
		assertEquals(0, overlay(0));
		assertTrue(marked(0));
		assertEquals(0, frames().size());
	}

	@Test
	public void storedKeysStopAtFirstValueNotAboveZeroAndAtSixteen() {
		openCleared();
		// The payload is Main, 0, Back, so reading stops at the 0 and Back stays unlearned.
		mcu(0x5a, 0xa5, 0x05, 0xd2, MAIN, 0, BACK, 0);
		assertEquals(R.drawable.keyitem_ok, overlay(0));
		assertEquals(0, overlay(2));

		// Holds 18 codes in reverse key order, from key 17 down to key 0. If only the first
		// sixteen are read, key 2 (slot 15) counts as learned, while keys 1 and 0 (slots 16 and
		// 17) do not.
		int[] frame = new int[4 + 18];
		frame[3] = 0xd2;
		for (int i = 0; i < 18; i++) {
			frame[4 + i] = ImageTextSource.mKeySteerList.get(17 - i);
		}
		mcu(frame);
		assertEquals(R.drawable.keyitem_ok, overlay(2));
		assertEquals(0, overlay(1));
	}

	@Test
	public void notLearnedStartsSamplingAgain() {
		openCleared();
		tap(0);
		shadowOf(app).clearBroadcastIntents();
		// Payload 0 means the key was not learned: the prompt changes, the key stays selected and
		// sampling restarts with one start frame.
		mcu(0x5a, 0xa5, 0x03, 0xD5, 0, -0xd8);
		assertEquals(text(R.string.steer_step4), prompt());
		assertEquals(1, frames().size());
		assertArrayEquals(startSimple(MAIN, 1), lastFrame());
		assertEquals(0, overlay(0));
		assertTrue(marked(0));
	}

	@Test
	public void learnedKeySwallowsTaps() {
		openCleared();
		mcu(0x5a, 0xa5, 0x03, 0xd2, MAIN, -0xd5 - MAIN);
		tap(0);
		// A learned key neither sends a frame nor becomes selected when tapped.
		assertEquals(0, frames().size());
		assertFalse(marked(0));
		assertEquals(text(R.string.steer_step1), prompt());
	}

	@Test
	public void deleteAndLongPressDoNothingWithNothingLearned() {
		openCleared();
		deleteButton().performClick();
		assertEquals(text(R.string.steer_step1), prompt());
		assertEquals(0, overlay(0));
		AlertDialog last = ShadowAlertDialog.getLatestAlertDialog();
		// No new dialog appears, so the latest dialog is still the closed reset prompt.
		assertEquals(last, longPressDelete());
		assertFalse(last.isShowing());
		assertEquals(0, frames().size());
	}

	@Test
	public void secondDeleteOrCancelLeavesKeysAsTheyWere() {
		openCleared();
		mcu(0x5a, 0xa5, 0x03, 0xd2, MAIN, -0xd5 - MAIN);
		deleteButton().performClick();
		// A second click leaves delete mode without deleting anything.
		deleteButton().performClick();
		assertEquals(R.drawable.keyitem_ok, overlay(0));
		assertEquals(0, overlay(1));
		assertEquals(text(R.string.steer_step1), prompt());

		longPressDelete().getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
		idle(0);
		assertEquals(R.drawable.keyitem_ok, overlay(0));
		assertEquals(0, frames().size());
	}
}
