/*
 * Holds two untyped slots, primary and secondary, whose contents depend on which constructor built
 * the object. Each method casts those slots to the types it needs. The roles include persisting an
 * installation record as a JSON file, reading a cached update record from shared preferences,
 * resolving string resources, and keeping a position lookup array with span items. Others scan
 * views in a grid, keep pre/post info records per key, evaluate and dispatch script nodes, run
 * table-driven GHASH and two-key block transforms, assemble signed certificates, decode bytes
 * incrementally and show or remove a splash container. A method called on a holder built for
 * another role fails its cast, so construction and use must be paired by the caller.
 */
package unnamed;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.res.Resources;
import android.os.Handler;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;

import androidx.preference.Preference;
import androidx.preference.PreferenceGroup;

import com.limelight.Game;
import com.limelight.LimelightApplication;
import com.limelight.PcView;
import com.limelight.binding.input.advance_setting.superpage.SuperPageLayout;
import com.limelight.thor.cyberpalm.R;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.lang.ref.Reference;
import java.lang.ref.ReferenceQueue;
import java.lang.reflect.Array;
import java.nio.Buffer;
import java.nio.ByteBuffer;
import java.nio.CharBuffer;
import java.nio.charset.CharsetDecoder;
import java.nio.charset.CodingErrorAction;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Enumeration;
import java.util.HashMap;
import java.util.Hashtable;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Set;
import java.util.TreeMap;
import java.util.Vector;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Implements many small interfaces at once. Each interface method reads the two slots as the
 * matching constructor left them, so an instance answers only the interfaces that fit the role it
 * was built for.
 */
public class VariantHolder implements PreferenceClickListener, MultiContract, ValueSupplier, ObjectSource, ArrayOwner, CoroutineSource, PointMultiplier, BlockTransformer {
   /**
    * Role tag set by every constructor; in this class only toString reads it, to pick the bounds
    * format for kind 24.
    */
   public final int kind;
   /**
    * Contents depend on the role: preferences, resources, an activity, a view grid, an int lookup
    * array, a record map, a key copy, a decoder and so on; several methods replace it lazily or on
    * reset.
    */
   public Object primary;
   public Object secondary;

   /**
    * Update-cache role: primary is the private preferences file and secondary is the fixed key
    * prefix that prefixKey puts in front of every key loadCachedUpdate reads.
    */
   public VariantHolder(Context context) {
      this.kind = 18;
      this.primary = context.getApplicationContext().getSharedPreferences("cyberpalm_update_discovery", Context.MODE_PRIVATE);
      this.secondary = "beta.thor.";
   }

   /**
    * Resource role: the package name is taken from a known string resource, so getStringResource
    * resolves names inside this application's own resource package.
    */
   public VariantHolder(LimelightApplication application) {
      this.kind = 12;
      Resources resources = application.getResources();
      this.primary = resources;
      this.secondary = resources.getResourcePackageName(R.string.common_google_play_services_unknown_issue);
   }

   /**
    * Splash role: secondary is a LazyHolder, so the container view is only produced when
    * getSplashContainer or attachToContent first asks for it.
    */
   public VariantHolder(PcView activity) {
      this.kind = 10;
      this.primary = activity;
      DispatchTask2 task = new DispatchTask2(24, this);
      this.secondary = new LazyHolder(task);
   }

   /**
    * Installation role: primary stays null here and is filled on first use by getInstallationFile,
    * which needs the store initialized first.
    */
   public VariantHolder(InstallationStore store) {
      this.kind = 0;
      this.secondary = store;
   }

   /**
    * Grid-scan role: one ScanState is created here and overwritten by every call to
    * matchesViewFilter and findMatchingView, so results from one call do not carry into the next.
    */
   public VariantHolder(ViewGrid grid) {
      this.kind = 19;
      this.primary = grid;
      ScanState state = new ScanState();
      state.flags = 0;
      this.secondary = state;
   }

   /**
    * Wrapping-transformer role: secondary stays null until init stores the key holder, so
    * processBlock must not run before init.
    */
   public VariantHolder(BlockTransformer transformer) {
      this.kind = 26;
      this.primary = transformer;
   }

   /**
    * General constructor for roles that need no setup beyond storing both slots.
    */
   public VariantHolder(Object primary, int kind, Object secondary) {
      this.kind = kind;
      this.primary = primary;
      this.secondary = secondary;
   }

   /**
    * Leaves both slots null; roles such as the lookup array rely on this, because ensureCapacity
    * allocates on first use when primary is null.
    */
   public VariantHolder(int kind, boolean unused) {
      this.kind = kind;
   }

   /**
    * Note the argument order: secondary comes before primary here, the reverse of the
    * three-argument constructor.
    */
   public VariantHolder(int kind, Object secondary, Object primary, boolean unused) {
      this.kind = kind;
      this.secondary = secondary;
      this.primary = primary;
   }

   /**
    * Kinds without a case below get two empty LinkedHashMaps; the listed kinds get the structures
    * their methods cast to.
    */
   public VariantHolder(int kind) {
      this.kind = kind;
      switch (kind) {
         case 13:
            // Two ShakeDigest objects built with 128 and 256 as their constructor argument.
            this.primary = new ShakeDigest(128);
            this.secondary = new ShakeDigest(256);
            break;
         case 15:
            // The decoder replaces malformed and unmappable input instead of throwing, so
            // decodeBytes always returns text; the empty array means no bytes are pending yet.
            CharsetDecoder decoder = TextEncoding.charset.newDecoder();
            CodingErrorAction action = CodingErrorAction.REPLACE;
            decoder.onMalformedInput(action);
            decoder.onUnmappableCharacter(action);
            this.primary = decoder;
            this.secondary = new byte[0];
            break;
         case 17:
            this.primary = new IntArrayPool(8);
            this.secondary = new ArrayPool(16);
            break;
         case 20:
            // Record map for takeCallbacks, putCallback, clearPendingFlag and removeEntry, plus
            // the ordered key list that removeEntry marks.
            this.primary = new ArrayMap(0);
            this.secondary = new ObjectList(null);
            break;
         case 22:
            this.primary = new CallbackList(new Reference[16]);
            this.secondary = new ReferenceQueue();
            break;
         case 28:
            // Before and after handler maps keyed by priority; TreeMap makes dispatchEvent visit
            // them in ascending key order.
            this.primary = new TreeMap();
            this.secondary = new TreeMap();
            break;
         default:
            this.primary = new LinkedHashMap();
            this.secondary = new LinkedHashMap();
      }
   }

   /**
    * Serializes the record to JSON, writes it to a fresh temp file in the app files directory and
    * renames it onto the installation file, so the target is replaced in one step. JSON and IO
    * errors are caught and dropped, and the caller gets no signal that the write failed.
    */
   public void writeInstallation(Installation installation) {
      try {
         JSONObject object = new JSONObject();
         object.put("Fid", installation.fid);
         // Status is stored as its ordinal, which readInstallation maps back through
         // BitUtils.enumValues.
         object.put("Status", BitUtils.toOrdinal(installation.status));
         object.put("AuthToken", installation.authToken);
         object.put("RefreshToken", installation.refreshToken);
         object.put("TokenCreationEpochInSecs", installation.tokenCreationEpochInSecs);
         object.put("ExpiresInSecs", installation.expiresInSecs);
         object.put("FisError", installation.fisError);
         InstallationStore store = (InstallationStore)this.secondary;
         // The store must be initialized before its context is read for the files directory.
         store.ensureInitialized();
         File tempFile = File.createTempFile("PersistedInstallation", "tmp", store.context.getFilesDir());
         FileOutputStream output = new FileOutputStream(tempFile);
         output.write(object.toString().getBytes("UTF-8"));
         output.close();
         // A failed rename is turned into an IOException, which the catch below absorbs like any
         // other write error.
         if (!tempFile.renameTo(this.getInstallationFile())) {
            throw new IOException("unable to rename the tmpfile to PersistedInstallation");
         }
      } catch (JSONException | IOException e) {
      }

   }

   /**
    * Checks one view against the grid's parent bounds using a fixed flag set, reusing the shared
    * ScanState that findMatchingView also writes.
    */
   public boolean matchesViewFilter(View view) {
      ScanState state = (ScanState)this.secondary;
      ViewGrid grid = (ViewGrid)this.primary;
      int parentStart = grid.getParentStart();
      int parentEnd = grid.getParentEnd();
      int childStart = grid.getChildStart(view);
      int childEnd = grid.getChildEnd(view);
      state.parentStart = parentStart;
      state.parentEnd = parentEnd;
      state.childStart = childStart;
      state.childEnd = childEnd;
      // All four bounds must be stored before passes is called, because passes reads them together
      // with these flags.
      state.flags = 24579;
      return state.passes();
   }

   /**
    * Builds the preference key by putting the stored prefix in front of the given name, so every
    * cached value lives under the same prefix.
    */
   public String prefixKey(String key) {
      return DensityConversions.concat((String)this.secondary, key);
   }

   // Multiplies the block in place by the hash key, one byte at a time through the precomputed tables
   public void ghashBlock(byte[] block) {
      long[][] tables = (long[][])this.secondary;
      // Byte 15 starts the accumulator directly from its table row; the loop then folds in bytes
      // 14 down to 0.
      long[] entry = tables[block[15] & 255];
      long high = entry[0];
      long low = entry[1];

      for(int index = 14; index >= 0; --index) {
         long[] row = ((long[][])this.secondary)[block[index] & 255];
         // The low byte about to leave the 128-bit value is kept as a carry and folded back into
         // the high word with shifted copies; this is the reduction step for each 8-bit shift.
         long carry = low << 56;
         low = (low >>> 8 | high << 56) ^ row[1];
         high = high >>> 8 ^ row[0] ^ carry ^ carry >>> 1 ^ carry >>> 2 ^ carry >>> 7;
      }

      // The product overwrites the input block, high word at offset 0 and low word at offset 8.
      Comparisons.putLong(0, high, block);
      Comparisons.putLong(8, low, block);
   }

   /**
    * Opens a gap of count slots at start, for example start 2 and count 3 on a length-10 array:
    * slots 2 to 8 move up by 3, slots 2 to 4 become -1, and every span item at position 2 or later
    * gains 3. Nothing happens when the array is null or start is already past its end.
    */
   public void removeRange(int start, int count) {
      int[] lookup = (int[])this.primary;
      if (lookup != null && start < lookup.length) {
         int end = start + count;
         // Guarantees the array is longer than start + count, so the copy length below cannot go
         // negative.
         this.ensureCapacity(end);
         int[] current = (int[])this.primary;
         System.arraycopy(current, start, current, end, current.length - start - count);
         Arrays.fill((int[])this.primary, start, end, -1);
         List items = (ArrayList)this.secondary;
         if (items != null) {
            // Walks the span items from the end and shifts only those at or after the insertion
            // point.
            for(int index = items.size() - 1; index >= 0; --index) {
               FullSpanItem item = (FullSpanItem)((ArrayList)this.secondary).get(index);
               int position = item.position;
               if (position >= start) {
                  item.position = position + count;
               }
            }
         }
      }

   }

   /**
    * Removes count slots at start, for example start 2 and count 3: slots 5 onward move down to 2,
    * the last three slots become -1, span items at positions 2 to 4 are dropped and items at 5 or
    * later lose 3.
    */
   public void collapseRange(int start, int count) {
      int[] lookup = (int[])this.primary;
      if (lookup != null && start < lookup.length) {
         int end = start + count;
         this.ensureCapacity(end);
         int[] current = (int[])this.primary;
         // Copies everything from the end of the removed range down onto start, keeping the array
         // length unchanged.
         System.arraycopy(current, end, current, start, current.length - start - count);
         int[] shifted = (int[])this.primary;
         Arrays.fill(shifted, shifted.length - count, shifted.length, -1);
         List items = (ArrayList)this.secondary;
         if (items != null) {
            // Iterates from the end so that removing an item does not shift the indexes still to
            // be visited.
            for(int index = items.size() - 1; index >= 0; --index) {
               FullSpanItem item = (FullSpanItem)((ArrayList)this.secondary).get(index);
               int position = item.position;
               if (position >= start) {
                  if (position < end) {
                     ((ArrayList)this.secondary).remove(index);
                  } else {
                     item.position = position - count;
                  }
               }
            }
         }
      }

   }

   /**
    * Takes one kind of info out of a key's slot: flag 4 selects preInfo and flag 8 selects
    * postInfo. For example, flags 12 taken with 4 leaves 8 and the slot stays; taking 8 next
    * leaves 0, so the slot is removed and pooled. Returns null when the key is absent, the slot is
    * null or the bit is not set.
    */
   public SnapPoint takeCallbacks(CallbackKey key, int flag) {
      ArrayMap records = (ArrayMap)this.primary;
      int index = records.indexOfKey(key);
      if (index >= 0) {
         Slot slot = (Slot)records.valueAt(index);
         if (slot != null) {
            int flags = slot.flags;
            if ((flags & flag) != 0) {
               // The bit is cleared before the info is read, so a second take with the same flag
               // returns null.
               int remaining = slot.flags = flags & ~flag;
               SnapPoint info;
               if (flag == 4) {
                  info = slot.preInfo;
               } else {
                  // Any flag other than 4 or 8 is logged and null returned, after the bit has
                  // already been cleared.
                  if (flag != 8) {
                     Preconditions2.logError("Must provide flag PRE or POST");
                     return null;
                  }
                  info = slot.postInfo;
               }

               // Once neither the pre nor the post bit remains, the slot leaves the map, is
               // cleared and goes back to the pool; info was read first, so the returned value is
               // unaffected.
               if ((remaining & 12) == 0) {
                  records.removeAt(index);
                  slot.flags = 0;
                  slot.preInfo = null;
                  slot.postInfo = null;
                  Slot.pool.release(slot);
               }

               return info;
            }
         }
      }

      return null;
   }

   /**
    * Reads the whole installation file in 16 KiB chunks into memory and parses it as JSON. A
    * missing file or unparseable content gives an empty object, so every field falls back to its
    * default below.
    */
   public Installation readInstallation() {
      ByteArrayOutputStream output = new ByteArrayOutputStream();
      byte[] buffer = new byte[16384];
      JSONObject object;
      try {
         try (FileInputStream input = new FileInputStream(this.getInstallationFile())) {
            while (true) {
               int read = input.read(buffer, 0, 16384);
               if (read < 0) {
                  object = new JSONObject(output.toString());
                  break;
               }
               output.write(buffer, 0, read);
            }
         }
      } catch (IOException | JSONException e) {
         object = new JSONObject();
      }

      // Absent string fields become null and absent numbers become 0, so a fresh install yields a
      // record with null tokens.
      String fid = object.optString("Fid", null);
      int statusIndex = object.optInt("Status", 0);
      String authToken = object.optString("AuthToken", null);
      String refreshToken = object.optString("RefreshToken", null);
      long tokenCreationEpochInSecs = object.optLong("TokenCreationEpochInSecs", 0L);
      long expiresInSecs = object.optLong("ExpiresInSecs", 0L);
      String fisError = object.optString("FisError", null);
      // The stored ordinal indexes the value table of size 5; an ordinal outside that range throws
      // instead of returning.
      int status = BitUtils.enumValues(5)[statusIndex];
      // A zero status is passed to logFatal and null is returned; any other status builds the
      // Installation.
      if (status != 0) {
         String missing;
         if (status == 0) {
            missing = " registrationStatus";
         } else {
            missing = "";
         }

         if (missing.isEmpty()) {
            return new Installation(fid, status, authToken, refreshToken, expiresInSecs, tokenCreationEpochInSecs, fisError);
         }

         Preconditions2.logWarning("Missing required properties:".concat(missing));
         return null;
      }

      Preconditions2.logFatal("Null registrationStatus");
      return null;
   }

   /**
    * Removes the splash container from its parent when that parent is a ViewGroup; a detached
    * container is left alone. The container is created lazily, so calling this first will build
    * it.
    */
   public void detachFromParent() {
      ViewParent parent = this.getSplashContainer().getParent();
      ViewGroup group;
      if (parent instanceof ViewGroup) {
         group = (ViewGroup)parent;
      } else {
         group = null;
      }

      if (group != null) {
         group.removeView(this.getSplashContainer());
      }

   }

   /**
    * Clears only the lowest flag bit of the key's slot and leaves the pre and post bits set by
    * putCallback and read by takeCallbacks; an unknown key is ignored.
    */
   public void clearPendingFlag(CallbackKey key) {
      Slot slot = (Slot)((ArrayMap)this.primary).get(key);
      if (slot == null) {
         return;
      }

      slot.flags &= -2;
   }

   /**
    * Forgets a key in two places: the last matching entry of the ordered list is replaced by the
    * sentinel and the list marked dirty, rather than shifted out, and the key's slot is removed
    * and returned to the pool.
    */
   public void removeEntry(CallbackKey key) {
      ObjectList oldEntries = (ObjectList)this.secondary;

      for(int index = oldEntries.size() - 1; index >= 0; --index) {
         if (key == oldEntries.get(index)) {
            Object[] values = oldEntries.values;
            Object current = values[index];
            Object removed = ComposeRuntime.sentinel;
            // An entry that already holds the sentinel is left as is, so the dirty flag is only
            // set on a real change.
            if (current != removed) {
               values[index] = removed;
               oldEntries.dirty = true;
            }
            break;
         }
      }

      Slot slot = (Slot)((ArrayMap)this.primary).remove(key);
      if (slot != null) {
         slot.flags = 0;
         slot.preInfo = null;
         slot.postInfo = null;
         Slot.pool.release(slot);
      }

   }

   /**
    * Rebuilds the cached update and the attempt history from preferences. The cached entry exists
    * only when the stored version code is positive and the version name, download page and package
    * are all present and not blank; otherwise it is null. The timestamps and failure code are read
    * in every case, with 0 or null as defaults.
    */
   public UpdateState loadCachedUpdate() {
      SharedPreferences preferences = (SharedPreferences)this.primary;
      long versionCode = preferences.getLong(this.prefixKey("cached_version_code"), 0L);
      CachedUpdate cached;
      if (versionCode > 0L) {
         String versionName = preferences.getString(this.prefixKey("cached_version_name"), null);
         String downloadPage = preferences.getString(this.prefixKey("cached_download_page"), null);
         String packageName = preferences.getString(this.prefixKey("cached_package"), null);
         if (versionName != null && !StringBlankUtils.isBlank(versionName) && downloadPage != null
               && !StringBlankUtils.isBlank(downloadPage) && packageName != null
               && !StringBlankUtils.isBlank(packageName)) {
            int minSdk = preferences.getInt(this.prefixKey("cached_min_sdk"), 0);
            long size = preferences.getLong(this.prefixKey("cached_size"), 0L);
            String storedSha256 = preferences.getString(this.prefixKey("cached_sha256"), "");
            // Missing hash or URL list become empty strings so the splitter below never sees null.
            String sha256 = storedSha256 == null ? "" : storedSha256;
            String storedApkUrls = preferences.getString(this.prefixKey("cached_apk_urls"), "");
            String apkUrls = storedApkUrls != null ? storedApkUrls : "";
            // The stored URL list is one string split by StringSplitter and collected into a list
            // for CachedUpdate.
            StringSplitter splitter = new StringSplitter(3, apkUrls);
            Predicates identity = Predicates.IDENTITY;
            List urls = CollectionUtils.toList(new LazyIterable(splitter, true, identity));
            cached = new CachedUpdate(packageName, versionCode, versionName, downloadPage, minSdk, size, sha256, urls);
         } else {
            cached = null;
         }
      } else {
         cached = null;
      }

      long lastAttempt = preferences.getLong(this.prefixKey("last_attempt"), 0L);
      long lastSuccess = preferences.getLong(this.prefixKey("last_success"), 0L);
      long lastFailure = preferences.getLong(this.prefixKey("last_failure"), 0L);
      String lastFailureCode = preferences.getString(this.prefixKey("last_failure_code"), null);
      return new UpdateState(cached, lastAttempt, lastSuccess, lastFailure, lastFailureCode);
   }

   /**
    * Evaluates one node of the script tree. A NamedReference is looked up by name in the
    * registered function map, falling back to the definition in secondary, and the definition's
    * category picks the group of operators. Each operator checks its argument count, evaluates its
    * arguments through the scope's evaluator and returns a new value or a ControlValue for break,
    * continue and return. Any other node is returned unchanged.
    */
   public EvalValue evaluateNode(ScriptScope scope, EvalValue node) {
      HashMap functions = (HashMap)this.primary;
      // Fails early when the scope has no evaluator, since every branch below calls back into it.
      OpCodes.requireEvaluator(scope);
      if (node instanceof NamedReference) {
         NamedReference reference = (NamedReference)node;
         ArrayList args = reference.arguments;
         String name = reference.name;
         FunctionDef def;
         // Unregistered names use the fallback definition, whose category usually routes them to
         // the user-function call in case 6.
         if (functions.containsKey(name)) {
            def = (FunctionDef)functions.get(name);
         } else {
            def = (FunctionDef)this.secondary;
         }

         switch (def.category) {
            case 0:
               switch (OpCodes.toOperator(name)) {
                  case BITWISE_AND: {
                     OpCodes.checkArity(ComparisonOperator.BITWISE_AND, 2, args);
                     int left = OpCodes.toInt(scope.evaluator.evaluateNode(scope, (EvalValue)args.get(0)).toNumber());
                     EvalValue right = scope.evaluator.evaluateNode(scope, (EvalValue)args.get(1));
                     // Both operands go through toInt before combining, for example 6 and 3 give 6
                     // & 3 = 2, returned as a double.
                     Double value = (double)(OpCodes.toInt(right.toNumber()) & left);
                     return new NumberValue(value);
                  }
                  case BITWISE_LEFT_SHIFT: {
                     OpCodes.checkArity(ComparisonOperator.BITWISE_LEFT_SHIFT, 2, args);
                     int left = OpCodes.toInt(scope.evaluator.evaluateNode(scope, (EvalValue)args.get(0)).toNumber());
                     // The shift count is masked to its low 5 bits, so shifting by 33 acts like
                     // shifting by 1, as in JavaScript.
                     Double value = (double)(left << (int)(OpCodes.toInt(scope.evaluator.evaluateNode(scope, (EvalValue)args.get(1)).toNumber()) & 31L));
                     return new NumberValue(value);
                  }
                  case BITWISE_NOT: {
                     OpCodes.checkArity(ComparisonOperator.BITWISE_NOT, 1, args);
                     Double value = (double)(~OpCodes.toInt(scope.evaluator.evaluateNode(scope, (EvalValue)args.get(0)).toNumber()));
                     return new NumberValue(value);
                  }
                  case BITWISE_OR: {
                     OpCodes.checkArity(ComparisonOperator.BITWISE_OR, 2, args);
                     int left = OpCodes.toInt(scope.evaluator.evaluateNode(scope, (EvalValue)args.get(0)).toNumber());
                     Double value = (double)(OpCodes.toInt(scope.evaluator.evaluateNode(scope, (EvalValue)args.get(1)).toNumber()) | left);
                     return new NumberValue(value);
                  }
                  case BITWISE_RIGHT_SHIFT: {
                     OpCodes.checkArity(ComparisonOperator.BITWISE_RIGHT_SHIFT, 2, args);
                     int left = OpCodes.toInt(scope.evaluator.evaluateNode(scope, (EvalValue)args.get(0)).toNumber());
                     Double value = (double)(left >> (int)(OpCodes.toInt(scope.evaluator.evaluateNode(scope, (EvalValue)args.get(1)).toNumber()) & 31L));
                     return new NumberValue(value);
                  }
                  case BITWISE_UNSIGNED_RIGHT_SHIFT: {
                     OpCodes.checkArity(ComparisonOperator.BITWISE_UNSIGNED_RIGHT_SHIFT, 2, args);
                     // The left side is widened to an unsigned 32-bit value first, so -1 shifted
                     // by 0 gives 4294967295 rather than -1.
                     long left = OpCodes.toInt(scope.evaluator.evaluateNode(scope, (EvalValue)args.get(0)).toNumber()) & 4294967295L;
                     Double value = (double)(left >>> (int)(OpCodes.toInt(scope.evaluator.evaluateNode(scope, (EvalValue)args.get(1)).toNumber()) & 31L));
                     return new NumberValue(value);
                  }
                  case BITWISE_XOR: {
                     OpCodes.checkArity(ComparisonOperator.BITWISE_XOR, 2, args);
                     int left = OpCodes.toInt(scope.evaluator.evaluateNode(scope, (EvalValue)args.get(0)).toNumber());
                     Double value = (double)(OpCodes.toInt(scope.evaluator.evaluateNode(scope, (EvalValue)args.get(1)).toNumber()) ^ left);
                     return new NumberValue(value);
                  }
                  default:
                     def.throwUnknown(name);
                     throw null;
               }
            case 1: {
               OpCodes.checkArgs(2, OpCodes.toOperator(name).name(), args);
               EvalValue left = scope.evaluator.evaluateNode(scope, (EvalValue)args.get(0));
               EvalValue right = scope.evaluator.evaluateNode(scope, (EvalValue)args.get(1));
               boolean matched;
               switch (OpCodes.toOperator(name)) {
                  case EQUALS:
                     matched = FunctionDef.looseEquals(left, right);
                     break;
                  case GREATER_THAN:
                     // Greater-than reuses lessThan with the operands swapped, and
                     // greater-or-equal reuses lessOrEqual the same way.
                     matched = FunctionDef.lessThan(right, left);
                     break;
                  case GREATER_THAN_EQUALS:
                     matched = FunctionDef.lessOrEqual(right, left);
                     break;
                  case IDENTITY_EQUALS:
                     matched = OpCodes.identical(left, right);
                     break;
                  case IDENTITY_NOT_EQUALS:
                     matched = !OpCodes.identical(left, right);
                     break;
                  case LESS_THAN:
                     matched = FunctionDef.lessThan(left, right);
                     break;
                  case LESS_THAN_EQUALS:
                     matched = FunctionDef.lessOrEqual(left, right);
                     break;
                  case NOT_EQUALS:
                     matched = !FunctionDef.looseEquals(left, right);
                     break;
                  default:
                     def.throwUnknown(name);
                     throw null;
               }

               // Comparisons return the shared true and false branch constants rather than new
               // boolean values.
               if (matched) {
                  return EvalValue.TRUE_BRANCH;
               }
               return EvalValue.FALSE_BRANCH;
            }
            case 2:
               switch (OpCodes.toOperator(name)) {
                  case APPLY: {
                     // Calls a named method on the target with the elements of a list value; an
                     // empty method name or a non-list argument goes to Preconditions2.fail.
                     OpCodes.checkArity(ComparisonOperator.APPLY, 3, args);
                     EvalValue target = scope.evaluator.evaluateNode(scope, (EvalValue)args.get(0));
                     String methodName = scope.evaluator.evaluateNode(scope, (EvalValue)args.get(1)).toText();
                     EvalValue arguments = scope.evaluator.evaluateNode(scope, (EvalValue)args.get(2));
                     if (arguments instanceof ArrayValue) {
                        if (!methodName.isEmpty()) {
                           return target.callMethod(methodName, scope, ((ArrayValue)arguments).elements());
                        }
                        Preconditions2.fail("Function name for apply is undefined");
                        return null;
                     }
                     Preconditions2.fail(DensityConversions.concat("Function arguments for Apply are not a list found ", arguments.getClass().getCanonicalName()));
                     return null;
                  }
                  case BLOCK:
                     // A block runs its argument nodes in a new child scope, so variables defined
                     // inside it stay local to the block.
                     return scope.newScope().evaluateBlock(new ArrayValue(args));
                  case BREAK:
                     OpCodes.checkArity(ComparisonOperator.BREAK, 0, args);
                     return EvalValue.BREAK;
                  case CASE:
                  case DEFAULT:
                     // Case and default bodies evaluate their first argument and run it as a block
                     // only if it is a list; otherwise they yield undefined.
                     if (!args.isEmpty()) {
                        EvalValue block = scope.evaluator.evaluateNode(scope, (EvalValue)args.get(0));
                        if (block instanceof ArrayValue) {
                           return scope.evaluateBlock((ArrayValue)block);
                        }
                     }
                     return EvalValue.UNDEFINED;
                  case CONTINUE:
                     OpCodes.checkArity(ComparisonOperator.BREAK, 0, args);
                     return EvalValue.CONTINUE;
                  case DEFINE_FUNCTION: {
                     OpCodes.checkMinArgs(ComparisonOperator.DEFINE_FUNCTION, 2, args);
                     FunctionValue function = FunctionDef.createFunction(scope, args);
                     String functionName = function.name;
                     // A function without a name is stored under the empty string, so defining two
                     // anonymous functions keeps only the last.
                     if (functionName == null) {
                        scope.assignVariable("", function);
                        return function;
                     }
                     scope.assignVariable(functionName, function);
                     return function;
                  }
                  case FN:
                     // Unlike DEFINE_FUNCTION, FN only builds the function value and binds no
                     // variable.
                     return FunctionDef.createFunction(scope, args);
                  case IF: {
                     OpCodes.checkMinArgs(ComparisonOperator.IF, 2, args);
                     EvalValue condition = scope.evaluator.evaluateNode(scope, (EvalValue)args.get(0));
                     EvalValue thenBlock = scope.evaluator.evaluateNode(scope, (EvalValue)args.get(1));
                     EvalValue elseBlock = null;
                     if (args.size() > 2) {
                        elseBlock = scope.evaluator.evaluateNode(scope, (EvalValue)args.get(2));
                     }

                     EvalValue undefined = EvalValue.UNDEFINED;
                     EvalValue outcome;
                     // The then block runs when the condition is truthy; the else block runs only
                     // if a third argument was given.
                     if (condition.isTruthy()) {
                        outcome = scope.evaluateBlock((ArrayValue)thenBlock);
                     } else if (elseBlock != null) {
                        outcome = scope.evaluateBlock((ArrayValue)elseBlock);
                     } else {
                        outcome = undefined;
                     }

                     // Only a ControlValue escapes an if, so break, continue and return reach the
                     // enclosing loop or function, while the branch's ordinary result is
                     // discarded.
                     if (outcome instanceof ControlValue) {
                        return outcome;
                     }
                     return undefined;
                  }
                  case QUOTE:
                     // Quote returns the argument nodes unevaluated, wrapped as a list.
                     return new ArrayValue(args);
                  case RETURN: {
                     // A bare return yields the shared return constant; with one argument the
                     // evaluated value travels inside the ControlValue.
                     if (args.isEmpty()) {
                        return EvalValue.RETURN;
                     }
                     OpCodes.checkArity(ComparisonOperator.RETURN, 1, args);
                     EvalValue returned = scope.evaluator.evaluateNode(scope, (EvalValue)args.get(0));
                     return new ControlValue("return", returned);
                  }
                  case SWITCH: {
                     // Takes the subject, a list of case values and a list of bodies matched to
                     // them by index.
                     OpCodes.checkArity(ComparisonOperator.SWITCH, 3, args);
                     EvalValue subject = scope.evaluator.evaluateNode(scope, (EvalValue)args.get(0));
                     EvalValue cases = scope.evaluator.evaluateNode(scope, (EvalValue)args.get(1));
                     EvalValue bodies = scope.evaluator.evaluateNode(scope, (EvalValue)args.get(2));
                     if (cases instanceof ArrayValue) {
                        if (bodies instanceof ArrayValue) {
                           ArrayValue caseList = (ArrayValue)cases;
                           ArrayValue bodyList = (ArrayValue)bodies;
                           // Once a case matches, the following bodies run as well until a break
                           boolean matched = false;
                           for (int index = 0; index < caseList.length(); index++) {
                              // Cases are compared with equals on the evaluated values, and case
                              // values after a match are not evaluated.
                              if (matched || subject.equals(scope.evaluator.evaluateNode(scope, caseList.get(index)))) {
                                 EvalValue outcome = scope.evaluator.evaluateNode(scope, bodyList.get(index));
                                 if (outcome instanceof ControlValue) {
                                    // A break ends the switch with undefined; any other control
                                    // value, such as return, leaves the switch unchanged.
                                    if (!((ControlValue)outcome).type.equals("break")) {
                                       return outcome;
                                    }
                                    return EvalValue.UNDEFINED;
                                 }
                                 matched = true;
                              }
                           }

                           // A trailing extra body is the default branch
                           if (caseList.length() + 1 == bodyList.length()) {
                              EvalValue outcome = scope.evaluator.evaluateNode(scope, bodyList.get(caseList.length()));
                              if (outcome instanceof ControlValue) {
                                 String type = ((ControlValue)outcome).type;
                                 // A break from the default body is swallowed here, while return
                                 // and continue propagate.
                                 if (type.equals("return") || type.equals("continue")) {
                                    return outcome;
                                 }
                              }
                           }
                           return EvalValue.UNDEFINED;
                        }
                        Preconditions2.fail("Malformed SWITCH statement, case statements are not a list");
                        return null;
                     }
                     Preconditions2.fail("Malformed SWITCH statement, cases are not a list");
                     return null;
                  }
                  case TERNARY: {
                     OpCodes.checkArity(ComparisonOperator.TERNARY, 3, args);
                     // Only the chosen branch is evaluated, so side effects in the other branch
                     // never run.
                     if (scope.evaluator.evaluateNode(scope, (EvalValue)args.get(0)).isTruthy()) {
                        return scope.evaluator.evaluateNode(scope, (EvalValue)args.get(1));
                     }
                     return scope.evaluator.evaluateNode(scope, (EvalValue)args.get(2));
                  }
                  default:
                     def.throwUnknown(name);
                     throw null;
               }
            case 3:
               switch (OpCodes.toOperator(name)) {
                  case AND: {
                     OpCodes.checkArity(ComparisonOperator.AND, 2, args);
                     EvalValue left = scope.evaluator.evaluateNode(scope, (EvalValue)args.get(0));
                     // And returns an operand itself, not a boolean: a falsy left side is returned
                     // as is and the right side is never evaluated.
                     if (!left.isTruthy()) {
                        return left;
                     }
                     return scope.evaluator.evaluateNode(scope, (EvalValue)args.get(1));
                  }
                  case NOT: {
                     OpCodes.checkArity(ComparisonOperator.NOT, 1, args);
                     // Not always produces a fresh boolean from the operand's truthiness.
                     Boolean negated = !scope.evaluator.evaluateNode(scope, (EvalValue)args.get(0)).isTruthy();
                     return new ScriptBoolean(negated);
                  }
                  case OR: {
                     OpCodes.checkArity(ComparisonOperator.OR, 2, args);
                     EvalValue left = scope.evaluator.evaluateNode(scope, (EvalValue)args.get(0));
                     // Or returns a truthy left side without evaluating the right side, otherwise
                     // the right side's value.
                     if (left.isTruthy()) {
                        return left;
                     }
                     return scope.evaluator.evaluateNode(scope, (EvalValue)args.get(1));
                  }
                  default:
                     def.throwUnknown(name);
                     throw null;
               }
            case 4:
               switch (OpCodes.toOperator(name)) {
                  case FOR_IN: {
                     OpCodes.checkArity(ComparisonOperator.FOR_IN, 3, args);
                     // The loop variable must be given as a literal string node; it is read
                     // directly and not evaluated.
                     if (args.get(0) instanceof StringValue) {
                        String variableName = ((EvalValue)args.get(0)).toText();
                        EvalValue collection = scope.evaluator.evaluateNode(scope, (EvalValue)args.get(1));
                        EvalValue body = scope.evaluator.evaluateNode(scope, (EvalValue)args.get(2));
                        Iterator iterator = collection.iterate();
                        if (iterator != null) {
                           while (iterator.hasNext()) {
                              // The variable is redefined in the enclosing scope on each pass, so
                              // it stays visible there after the loop ends.
                              scope.defineVariable(variableName, (EvalValue)iterator.next());
                              EvalValue outcome = scope.evaluateBlock((ArrayValue)body);
                              if (outcome instanceof ControlValue) {
                                 ControlValue control = (ControlValue)outcome;
                                 String type = control.type;
                                 // Break ends the loop with undefined and return propagates;
                                 // continue simply moves on to the next item.
                                 if ("break".equals(type)) {
                                    return EvalValue.UNDEFINED;
                                 }
                                 if ("return".equals(type)) {
                                    return control;
                                 }
                              }
                           }
                        }
                        return EvalValue.UNDEFINED;
                     }
                     Preconditions2.fail("Variable name in FOR_IN must be a string");
                     return null;
                  }
                  case FOR_IN_CONST: {
                     OpCodes.checkArity(ComparisonOperator.FOR_IN_CONST, 3, args);
                     if (args.get(0) instanceof StringValue) {
                        String variableName = ((EvalValue)args.get(0)).toText();
                        EvalValue collection = scope.evaluator.evaluateNode(scope, (EvalValue)args.get(1));
                        EvalValue body = scope.evaluator.evaluateNode(scope, (EvalValue)args.get(2));
                        // The const and of variants hand the iteration to FunctionDef.forIn or
                        // forOf, with a ConstHolder whose mode differs between them.
                        return FunctionDef.forIn(new ConstHolder(scope, variableName, 0), collection.iterate(), body);
                     }
                     Preconditions2.fail("Variable name in FOR_IN_CONST must be a string");
                     return null;
                  }
                  case FOR_IN_LET: {
                     OpCodes.checkArity(ComparisonOperator.FOR_IN_LET, 3, args);
                     if (args.get(0) instanceof StringValue) {
                        String variableName = ((EvalValue)args.get(0)).toText();
                        EvalValue collection = scope.evaluator.evaluateNode(scope, (EvalValue)args.get(1));
                        EvalValue body = scope.evaluator.evaluateNode(scope, (EvalValue)args.get(2));
                        Iterator iterator = collection.iterate();
                        if (iterator != null) {
                           while (iterator.hasNext()) {
                              EvalValue item = (EvalValue)iterator.next();
                              // Each item gets its own child scope, so a closure created in the
                              // body keeps that pass's value.
                              ScriptScope iterationScope = scope.newScope();
                              iterationScope.defineVariable(variableName, item);
                              EvalValue outcome = iterationScope.evaluateBlock((ArrayValue)body);
                              if (outcome instanceof ControlValue) {
                                 ControlValue control = (ControlValue)outcome;
                                 String type = control.type;
                                 if ("break".equals(type)) {
                                    return EvalValue.UNDEFINED;
                                 }
                                 if ("return".equals(type)) {
                                    return control;
                                 }
                              }
                           }
                        }
                        return EvalValue.UNDEFINED;
                     }
                     Preconditions2.fail("Variable name in FOR_IN_LET must be a string");
                     return null;
                  }
                  case FOR_LET: {
                     // Arguments are the list of loop variable names, the condition, the update
                     // expression and the body.
                     OpCodes.checkArity(ComparisonOperator.FOR_LET, 4, args);
                     EvalValue initializers = scope.evaluator.evaluateNode(scope, (EvalValue)args.get(0));
                     if (initializers instanceof ArrayValue) {
                        ArrayValue variables = (ArrayValue)initializers;
                        EvalValue condition = (EvalValue)args.get(1);
                        EvalValue update = (EvalValue)args.get(2);
                        EvalValue body = scope.evaluator.evaluateNode(scope, (EvalValue)args.get(3));
                        ScriptScope loopScope = scope.newScope();
                        for (int index = 0; index < variables.length(); index++) {
                           String variableName = variables.get(index).toText();
                           // The loop scope starts with copies of the named variables taken from
                           // the enclosing scope.
                           loopScope.assignVariable(variableName, scope.getVariable(variableName));
                        }

                        while (scope.evaluator.evaluateNode(scope, condition).isTruthy()) {
                           EvalValue outcome = scope.evaluateBlock((ArrayValue)body);
                           if (outcome instanceof ControlValue) {
                              ControlValue control = (ControlValue)outcome;
                              String type = control.type;
                              if ("break".equals(type)) {
                                 break;
                              }
                              if ("return".equals(type)) {
                                 return control;
                              }
                           }

                           // After each pass a new scope receives the current values and the
                           // update runs there, so each pass has its own copies of the loop
                           // variables.
                           ScriptScope nextScope = scope.newScope();
                           for (int index = 0; index < variables.length(); index++) {
                              String variableName = variables.get(index).toText();
                              nextScope.assignVariable(variableName, loopScope.getVariable(variableName));
                           }
                           nextScope.evaluateExpression(update);
                           loopScope = nextScope;
                        }
                        return EvalValue.UNDEFINED;
                     }
                     Preconditions2.fail("Initializer variables in FOR_LET must be an ArrayList");
                     return null;
                  }
                  case FOR_OF: {
                     OpCodes.checkArity(ComparisonOperator.FOR_OF, 3, args);
                     if (args.get(0) instanceof StringValue) {
                        String variableName = ((EvalValue)args.get(0)).toText();
                        EvalValue collection = scope.evaluator.evaluateNode(scope, (EvalValue)args.get(1));
                        EvalValue body = scope.evaluator.evaluateNode(scope, (EvalValue)args.get(2));
                        return FunctionDef.forOf(new ConstHolder(scope, variableName, 2), collection, body);
                     }
                     Preconditions2.fail("Variable name in FOR_OF must be a string");
                     return null;
                  }
                  case FOR_OF_CONST: {
                     OpCodes.checkArity(ComparisonOperator.FOR_OF_CONST, 3, args);
                     if (args.get(0) instanceof StringValue) {
                        String variableName = ((EvalValue)args.get(0)).toText();
                        EvalValue collection = scope.evaluator.evaluateNode(scope, (EvalValue)args.get(1));
                        EvalValue body = scope.evaluator.evaluateNode(scope, (EvalValue)args.get(2));
                        return FunctionDef.forOf(new ConstHolder(scope, variableName, 0), collection, body);
                     }
                     Preconditions2.fail("Variable name in FOR_OF_CONST must be a string");
                     return null;
                  }
                  case FOR_OF_LET: {
                     OpCodes.checkArity(ComparisonOperator.FOR_OF_LET, 3, args);
                     if (args.get(0) instanceof StringValue) {
                        String variableName = ((EvalValue)args.get(0)).toText();
                        EvalValue collection = scope.evaluator.evaluateNode(scope, (EvalValue)args.get(1));
                        EvalValue body = scope.evaluator.evaluateNode(scope, (EvalValue)args.get(2));
                        return FunctionDef.forOf(new ConstHolder(scope, variableName, 1), collection, body);
                     }
                     Preconditions2.fail("Variable name in FOR_OF_LET must be a string");
                     return null;
                  }
                  case WHILE: {
                     // Arguments are the condition, the update expression, the condition for the
                     // first pass and the body.
                     OpCodes.checkArity(ComparisonOperator.WHILE, 4, args);
                     EvalValue condition = (EvalValue)args.get(0);
                     EvalValue update = (EvalValue)args.get(1);
                     EvalValue firstCondition = (EvalValue)args.get(2);
                     EvalValue body = scope.evaluator.evaluateNode(scope, (EvalValue)args.get(3));
                     // The first pass is guarded by its own condition, like a do-while
                     if (scope.evaluator.evaluateNode(scope, firstCondition).isTruthy()) {
                        EvalValue outcome = scope.evaluateBlock((ArrayValue)body);
                        if (outcome instanceof ControlValue) {
                           ControlValue control = (ControlValue)outcome;
                           String type = control.type;
                           if ("break".equals(type)) {
                              return EvalValue.UNDEFINED;
                           }
                           if ("return".equals(type)) {
                              return control;
                           }
                        }
                     }

                     while (scope.evaluator.evaluateNode(scope, condition).isTruthy()) {
                        EvalValue outcome = scope.evaluateBlock((ArrayValue)body);
                        if (outcome instanceof ControlValue) {
                           ControlValue control = (ControlValue)outcome;
                           String type = control.type;
                           if ("break".equals(type)) {
                              break;
                           }
                           if ("return".equals(type)) {
                              return control;
                           }
                        }
                        // The update runs after every pass of this loop but not after the guarded
                        // first pass above.
                        scope.evaluateExpression(update);
                     }
                     return EvalValue.UNDEFINED;
                  }
                  default:
                     def.throwUnknown(name);
                     throw null;
               }
            case 5:
               switch (OpCodes.toOperator(name)) {
                  case ADD: {
                     OpCodes.checkArity(ComparisonOperator.ADD, 2, args);
                     EvalValue left = scope.evaluator.evaluateNode(scope, (EvalValue)args.get(0));
                     EvalValue right = scope.evaluator.evaluateNode(scope, (EvalValue)args.get(1));
                     // Numbers are added only when neither side is an object or string; otherwise
                     // both text forms are joined, for example 2 and 3 give 5, while 2 and "a"
                     // give "2a".
                     if (!(left instanceof ObjectValue) && !(left instanceof StringValue) && !(right instanceof ObjectValue)
                           && !(right instanceof StringValue)) {
                        double leftNumber = left.toNumber();
                        Double sum = right.toNumber() + leftNumber;
                        return new NumberValue(sum);
                     }
                     return new StringValue(DensityConversions.concat(left.toText(), right.toText()));
                  }
                  case DIVIDE: {
                     OpCodes.checkArity(ComparisonOperator.DIVIDE, 2, args);
                     double dividend = scope.evaluator.evaluateNode(scope, (EvalValue)args.get(0)).toNumber();
                     // Plain double division, so dividing by zero yields infinity or NaN rather
                     // than an error.
                     Double quotient = dividend / scope.evaluator.evaluateNode(scope, (EvalValue)args.get(1)).toNumber();
                     return new NumberValue(quotient);
                  }
                  case MODULUS: {
                     OpCodes.checkArity(ComparisonOperator.MODULUS, 2, args);
                     double dividend = scope.evaluator.evaluateNode(scope, (EvalValue)args.get(0)).toNumber();
                     // Java's remainder keeps the sign of the dividend, for example -7 % 3 gives
                     // -1.
                     Double remainder = dividend % scope.evaluator.evaluateNode(scope, (EvalValue)args.get(1)).toNumber();
                     return new NumberValue(remainder);
                  }
                  case MULTIPLY: {
                     OpCodes.checkArity(ComparisonOperator.MULTIPLY, 2, args);
                     double factor = scope.evaluator.evaluateNode(scope, (EvalValue)args.get(0)).toNumber();
                     Double product = factor * scope.evaluator.evaluateNode(scope, (EvalValue)args.get(1)).toNumber();
                     return new NumberValue(product);
                  }
                  case NEGATE: {
                     OpCodes.checkArity(ComparisonOperator.NEGATE, 1, args);
                     Double negated = scope.evaluator.evaluateNode(scope, (EvalValue)args.get(0)).toNumber() * -1.0;
                     return new NumberValue(negated);
                  }
                  case POST_DECREMENT:
                  case POST_INCREMENT: {
                     // The first argument supplies the old value and the second is the update
                     // expression, run for its effect; the old value is returned.
                     OpCodes.checkArgs(2, name, args);
                     EvalValue previous = scope.evaluator.evaluateNode(scope, (EvalValue)args.get(0));
                     scope.evaluateExpression((EvalValue)args.get(1));
                     return previous;
                  }
                  case PRE_DECREMENT:
                  case PRE_INCREMENT:
                     // Pre-increment and pre-decrement take a single node that already performs
                     // the update, and return its value.
                     OpCodes.checkArgs(1, name, args);
                     return scope.evaluator.evaluateNode(scope, (EvalValue)args.get(0));
                  case SUBTRACT: {
                     OpCodes.checkArity(ComparisonOperator.SUBTRACT, 2, args);
                     EvalValue left = scope.evaluator.evaluateNode(scope, (EvalValue)args.get(0));
                     // Subtraction is computed as left plus the negated right, for example 7 and 2
                     // give 7 + -2 = 5.
                     double negatedRight = scope.evaluator.evaluateNode(scope, (EvalValue)args.get(1)).toNumber() * -1.0;
                     Double difference = left.toNumber() + negatedRight;
                     return new NumberValue(difference);
                  }
                  default:
                     def.throwUnknown(name);
                     throw null;
               }
            case 6:
               // User calls need a non-empty name bound to a callable in scope; the raw argument
               // nodes are handed to the callee unevaluated.
               if (name != null && !name.isEmpty() && scope.hasVariable(name)) {
                  EvalValue target = scope.getVariable(name);
                  if (target instanceof CallableValue) {
                     return ((CallableValue)target).call(scope, args);
                  }
                  Preconditions2.fail(DensityConversions.concat("Function ", name, " is not defined"));
                  return null;
               }
               Preconditions2.fail(DensityConversions.concat("Command not found: ", name));
               return null;
            default:
               switch (OpCodes.toOperator(name)) {
                  case ASSIGN: {
                     // Assignment only updates an existing variable; assigning to an undefined
                     // name goes to Preconditions2.fail instead of creating one.
                     OpCodes.checkArity(ComparisonOperator.ASSIGN, 2, args);
                     EvalValue target = scope.evaluator.evaluateNode(scope, (EvalValue)args.get(0));
                     if (target instanceof StringValue) {
                        String variableName = ((StringValue)target).value;
                        if (scope.hasVariable(variableName)) {
                           EvalValue assigned = scope.evaluator.evaluateNode(scope, (EvalValue)args.get(1));
                           scope.assignVariable(variableName, assigned);
                           return assigned;
                        }
                        Preconditions2.fail(DensityConversions.concat("Attempting to assign undefined value ", variableName));
                        return null;
                     }
                     Preconditions2.fail(DensityConversions.concat("Expected string for assign var. got ", target.getClass().getCanonicalName()));
                     return null;
                  }
                  case CONST: {
                     OpCodes.checkMinArgs(ComparisonOperator.CONST, 2, args);
                     // Arguments come in name and value pairs, so an odd count fails.
                     if (args.size() % 2 == 0) {
                        for (int index = 0; index < args.size() - 1; index += 2) {
                           EvalValue key = scope.evaluator.evaluateNode(scope, (EvalValue)args.get(index));
                           if (!(key instanceof StringValue)) {
                              Preconditions2.fail(DensityConversions.concat("Expected string for const name. got ", key.getClass().getCanonicalName()));
                              return null;
                           }
                           String constantName = ((StringValue)key).value;
                           scope.defineVariable(constantName, scope.evaluator.evaluateNode(scope, (EvalValue)args.get(index + 1)));
                           ((HashMap)scope.constants).put(constantName, Boolean.TRUE);
                        }
                        return EvalValue.UNDEFINED;
                     }
                     Preconditions2.fail(Messages.withCount(args.size(), "CONST requires an even number of arguments, found "));
                     return null;
                  }
                  case CREATE_ARRAY: {
                     if (args.isEmpty()) {
                        return new ArrayValue();
                     }
                     ArrayValue array = new ArrayValue();
                     int size = args.size();
                     for (int index = 0; index < size; index++) {
                        EvalValue element = scope.evaluator.evaluateNode(scope, (EvalValue)args.get(index));
                        // An element that evaluates to a control value aborts array creation
                        // through Preconditions2.failState.
                        if (element instanceof ControlValue) {
                           Preconditions2.failState("Failed to evaluate array element");
                           return null;
                        }
                        array.set(index, element);
                     }
                     return array;
                  }
                  case CREATE_OBJECT: {
                     if (args.isEmpty()) {
                        return new MapValue();
                     }
                     // Keys and values alternate; keys are stored by their text form, so a numeric
                     // key 1 and a string key "1" land on the same property.
                     if (args.size() % 2 == 0) {
                        MapValue map = new MapValue();
                        for (int index = 0; index < args.size() - 1; index += 2) {
                           EvalValue key = scope.evaluator.evaluateNode(scope, (EvalValue)args.get(index));
                           EvalValue value = scope.evaluator.evaluateNode(scope, (EvalValue)args.get(index + 1));
                           if (key instanceof ControlValue || value instanceof ControlValue) {
                              Preconditions2.failState("Failed to evaluate map entry");
                              return null;
                           }
                           map.setProperty(key.toText(), value);
                        }
                        return map;
                     }
                     Preconditions2.fail(Messages.withCount(args.size(), "CREATE_OBJECT requires an even number of arguments, found "));
                     return null;
                  }
                  case EXPRESSION_LIST: {
                     OpCodes.checkMinArgs(ComparisonOperator.EXPRESSION_LIST, 1, args);
                     EvalValue last = EvalValue.UNDEFINED;
                     for (int index = 0; index < args.size(); index++) {
                        last = scope.evaluator.evaluateNode(scope, (EvalValue)args.get(index));
                        // Every expression is evaluated in order and the last value is returned; a
                        // control value in the list fails.
                        if (last instanceof ControlValue) {
                           Preconditions2.failState("ControlValue cannot be in an expression list");
                           return null;
                        }
                     }
                     return last;
                  }
                  case GET: {
                     OpCodes.checkArity(ComparisonOperator.GET, 1, args);
                     EvalValue target = scope.evaluator.evaluateNode(scope, (EvalValue)args.get(0));
                     if (target instanceof StringValue) {
                        return scope.getVariable(((StringValue)target).value);
                     }
                     Preconditions2.fail(DensityConversions.concat("Expected string for get var. got ", target.getClass().getCanonicalName()));
                     return null;
                  }
                  case GET_INDEX:
                  case GET_PROPERTY: {
                     OpCodes.checkArity(ComparisonOperator.GET_PROPERTY, 2, args);
                     EvalValue target = scope.evaluator.evaluateNode(scope, (EvalValue)args.get(0));
                     EvalValue key = scope.evaluator.evaluateNode(scope, (EvalValue)args.get(1));
                     // Lists are indexed only when the key is an index; for strings, "length" and
                     // in-range indexes are answered; everything else yields undefined.
                     if (target instanceof ArrayValue && OpCodes.isIndex(key)) {
                        return ((ArrayValue)target).get(key.toNumber().intValue());
                     }
                     if (target instanceof ObjectValue) {
                        return ((ObjectValue)target).getProperty(key.toText());
                     }
                     if (target instanceof StringValue) {
                        if ("length".equals(key.toText())) {
                           Double length = (double)((StringValue)target).value.length();
                           return new NumberValue(length);
                        }
                        if (OpCodes.isIndex(key)) {
                           double position = key.toNumber();
                           String text = ((StringValue)target).value;
                           // Only the upper bound is compared before charAt reads the character at
                           // the key's integer value.
                           if (position < text.length()) {
                              return new StringValue(String.valueOf(text.charAt(key.toNumber().intValue())));
                           }
                        }
                     }
                     return EvalValue.UNDEFINED;
                  }
                  case NULL:
                     OpCodes.checkArity(ComparisonOperator.NULL, 0, args);
                     return EvalValue.NULL;
                  case SET_PROPERTY: {
                     OpCodes.checkArity(ComparisonOperator.SET_PROPERTY, 3, args);
                     EvalValue target = scope.evaluator.evaluateNode(scope, (EvalValue)args.get(0));
                     EvalValue key = scope.evaluator.evaluateNode(scope, (EvalValue)args.get(1));
                     EvalValue assigned = scope.evaluator.evaluateNode(scope, (EvalValue)args.get(2));
                     // Setting a property on undefined or null fails; a list with a numeric key is
                     // written by index, an object by the key's text.
                     if (target != EvalValue.UNDEFINED && target != EvalValue.NULL) {
                        if (target instanceof ArrayValue && key instanceof NumberValue) {
                           ((ArrayValue)target).set(((NumberValue)key).value.intValue(), assigned);
                           return assigned;
                        }
                        if (target instanceof ObjectValue) {
                           ((ObjectValue)target).setProperty(key.toText(), assigned);
                        }
                        // Other targets, such as numbers or strings, are left unchanged, but the
                        // assigned value is still returned.
                        return assigned;
                     }
                     Preconditions2.failState(DensityConversions.concat("Can't set property ", key.toText(), " of ", target.toText()));
                     return null;
                  }
                  case TYPEOF: {
                     OpCodes.checkArity(ComparisonOperator.TYPEOF, 1, args);
                     EvalValue value = scope.evaluator.evaluateNode(scope, (EvalValue)args.get(0));
                     String type;
                     // Maps value classes to type names; anything not listed counts as an object,
                     // except references and control values, which throw.
                     if (value instanceof UndefinedValue) {
                        type = "undefined";
                     } else if (value instanceof ScriptBoolean) {
                        type = "boolean";
                     } else if (value instanceof NumberValue) {
                        type = "number";
                     } else if (value instanceof StringValue) {
                        type = "string";
                     } else if (value instanceof FunctionValue) {
                        type = "function";
                     } else {
                        if (value instanceof NamedReference || value instanceof ControlValue) {
                           throw new IllegalArgumentException(String.format("Unsupported value type %s in typeof", value));
                        }
                        type = "object";
                     }
                     return new StringValue(type);
                  }
                  case UNDEFINED:
                     OpCodes.checkArity(ComparisonOperator.UNDEFINED, 0, args);
                     return EvalValue.UNDEFINED;
                  case VAR: {
                     // Each argument must evaluate to a string name, which is defined as undefined
                     // in the current scope.
                     OpCodes.checkMinArgs(ComparisonOperator.VAR, 1, args);
                     int size = args.size();
                     for (int index = 0; index < size; index++) {
                        EvalValue variable = scope.evaluator.evaluateNode(scope, (EvalValue)args.get(index));
                        if (!(variable instanceof StringValue)) {
                           Preconditions2.fail(DensityConversions.concat("Expected string for var name. got ", variable.getClass().getCanonicalName()));
                           return null;
                        }
                        scope.defineVariable(((StringValue)variable).value, EvalValue.UNDEFINED);
                     }
                     return EvalValue.UNDEFINED;
                  }
                  default:
                     def.throwUnknown(name);
                     throw null;
               }
         }
      }

      // Anything that is not a named reference is already a value and evaluates to itself.
      return node;
   }

   // Runs the "before" handlers, rolling the payload back when one returns 2 or no number, then the "after" handlers
   public void dispatchEvent(ScriptScope scope, EventContext event) {
      TreeMap afterHandlers = (TreeMap)this.secondary;
      EventHandle handle = new EventHandle(event);
      TreeMap beforeHandlers = (TreeMap)this.primary;
      // Handlers run in ascending priority order, because the keys come from a TreeMap.
      for (Integer priority : (Set<Integer>)beforeHandlers.keySet()) {
         // The payload is cloned before each before-handler so that handler's changes can be
         // thrown away.
         PayloadMap snapshot = (PayloadMap)event.payload.clone();
         EvalValue outcome = ((FunctionValue)beforeHandlers.get(priority)).call(scope, Collections.singletonList(handle));
         int code;
         if (outcome instanceof NumberValue) {
            code = OpCodes.toInt(((NumberValue)outcome).value);
         } else {
            code = -1;
         }
         // Any other number keeps the handler's payload changes; only 2 or a non-number result
         // restores the clone.
         if (code != 2 && code != -1) {
            continue;
         }
         event.payload = snapshot;
      }

      // After-handlers all see the same handle; their results are converted but not used.
      for (Integer priority : (Set<Integer>)afterHandlers.keySet()) {
         EvalValue outcome = ((FunctionValue)afterHandlers.get(priority)).call(scope, Collections.singletonList(handle));
         if (outcome instanceof NumberValue) {
            OpCodes.toInt(((NumberValue)outcome).value);
         }
      }
   }

   /**
    * Registers the definition under the text form of each of its operators; a later definition
    * with the same operator replaces the earlier one.
    */
   public void registerFunctions(FunctionDef def) {
      Iterator iterator = def.operators.iterator();

      while(iterator.hasNext()) {
         ComparisonOperator operator = (ComparisonOperator)iterator.next();
         String key = operator.toString();
         ((HashMap)this.primary).put(key, def);
      }

   }

   @Override
   public void readFully(ByteSource source, int length) throws IOException {
      // The int array holds a single write offset shared with the caller, so consecutive reads
      // append to the same byte array.
      int[] offset = (int[])this.secondary;

      try {
         source.read((byte[])this.primary, offset[0], length);
         // The offset only advances after a successful read; the source is closed whether or not
         // the read fails.
         offset[0] += length;
      } finally {
         source.close();
      }

   }

   /**
    * Expands the group to show every child, then schedules the holder's refresh task.
    */
   @Override
   public void onPreferenceClick(Preference preference) {
      ((PreferenceGroup)this.primary).setInitialExpandedChildrenCount(Integer.MAX_VALUE);
      HandlerHolder holder = (HandlerHolder)this.secondary;
      Handler handler = holder.handler;
      Runnable task = holder.refreshTask;
      // Removing before posting keeps at most one copy of the refresh task queued on the handler.
      handler.removeCallbacks(task);
      handler.post(task);
   }

   /**
    * Encodes the pair's second block with the second key at offset, then the first block with the
    * first key directly after it. For a 16-byte transformer that fills 32 bytes. The transformer
    * ends keyed with the first key, the same state init leaves it in.
    */
   @Override
   public void processBlock(EncodeInput input, byte[] output, int offset) {
      BlockPair pair = (BlockPair)input;
      BlockTransformer transformer = (BlockTransformer)this.primary;
      transformer.init(((KeyHolder)this.secondary).secondKey);
      transformer.processBlock(pair.secondBlock, output, offset);
      transformer.init(((KeyHolder)this.secondary).firstKey);
      transformer.processBlock(pair.firstBlock, output, transformer.getBlockSize() + offset);
   }

   /**
    * Returns a table of point multiples for the mapped curve. A previous table is reused when its
    * width and both point arrays are at least as large as the source's; otherwise every source
    * point is mapped through the element's offset and paired with its negation.
    */
   @Override
   public PrecomputeBase precompute(PrecomputeBase existing) {
      PrecomputedMultiples previous;
      if (existing instanceof PrecomputedMultiples) {
         previous = (PrecomputedMultiples)existing;
      } else {
         previous = null;
      }

      PrecomputedMultiples source = (PrecomputedMultiples)this.primary;
      int width = source.width;
      int length = source.points.length;
      if (previous != null && previous.width >= width) {
         ECPointValue[] points = previous.points;
         if (points != null && points.length >= length) {
            ECPointValue[] negatedPoints = previous.negatedPoints;
            if (negatedPoints != null && negatedPoints.length >= length) {
               int countdown = previous.countdown;
               // A reused table's countdown goes down by one per reuse and stops at zero.
               if (countdown > 0) {
                  countdown--;
                  previous.countdown = countdown;
               }
               return previous;
            }
         }
      }

      PrecomputedMultiples result = new PrecomputedMultiples();
      result.countdown = source.countdown;
      ECPointValue twice = ((PrecomputedMultiples)this.primary).twice;
      if (twice != null) {
         // The doubled point is mapped only when the source has one; otherwise the new table
         // leaves it null.
         result.twice = twice.transformWith((AnimationUtil)((ElementInfo)this.secondary).offset);
      }

      ECPointValue[] sourcePoints = ((PrecomputedMultiples)this.primary).points;
      int count = sourcePoints.length;
      ECPointValue[] mapped = new ECPointValue[count];
      for(int index = 0; index < sourcePoints.length; ++index) {
         ElementInfo info = (ElementInfo)this.secondary;
         mapped[index] = sourcePoints[index].transformWith((AnimationUtil)info.offset);
      }

      result.points = mapped;
      result.width = width;
      // Negations are taken from the already mapped points, so both arrays describe the same
      // mapped multiples.
      ECPointValue[] negated = new ECPointValue[count];
      for(int index = 0; index < count; ++index) {
         negated[index] = mapped[index].negate();
      }

      result.negatedPoints = negated;
      return result;
   }

   /**
    * Delegates the lookup to the stored callback and returns its result unchanged.
    */
   @Override
   public Object lookupValue(Object key) {
      return ((Callback)this.secondary).invoke(key);
   }

   /**
    * Any level change triggers a full layout refresh of the second-screen panel; the level value
    * itself is not used.
    */
   @Override
   public void onLevelChanged(int level) {
      ((SecondScreenPanel)this.secondary).refreshLayout();
   }

   /**
    * Each call builds a new composite entry from fresh constant providers 13 and 12, the default
    * group, the content produced by the primary provider and the secondary provider itself.
    */
   @Override
   public Object get() {
      ConstantProvider first = new ConstantProvider(13);
      ConstantProvider second = new ConstantProvider(12);
      Object content = ((ValueProvider)this.primary).get();
      ValueProvider provider = (ValueProvider)this.secondary;
      EventStore entryContent = (EventStore)content;
      EntryGroup group = EntryGroup.DEFAULT;
      return new CompositeEntry(first, second, group, entryContent, provider);
   }

   @Override
   public void attachLayout() {
      ((ElementEditor)this.secondary).elementController.openDetailPage((SuperPageLayout)this.primary);
   }

   /**
    * Wraps the collector with the stored arguments and forwards collection; a suspension marker is
    * passed up as is, and any other result becomes Unit.
    */
   @Override
   public Object collect(SuspendContext collector, Continuation continuation) {
      Object result = ((TaggedHolder)this.primary).collect(new SuspendInvocation(collector, (SuspendArgs)this.secondary), continuation);
      if (result == CoroutineSingletons.COROUTINE_SUSPENDED) {
         return result;
      } else {
         return Unit.INSTANCE;
      }
   }

   /**
    * Keeps both keys for processBlock and keys the inner transformer with the first key.
    */
   @Override
   public void init(EncodeInput input) {
      KeyHolder keys = (KeyHolder)input;
      this.secondary = keys;
      ((BlockTransformer)this.primary).init(keys.firstKey);
   }

   /**
    * Reports false when no game is attached to the controller; otherwise asks the game whether it
    * is streaming.
    */
   @Override
   public boolean isGameRunning() {
      Game game = ((SecondScreenController)this.primary).game;
      return game != null ? game.isStreaming() : false;
   }

   /**
    * Forwards the key to the current game and returns its result, or false when none is attached.
    */
   @Override
   public boolean sendKey(boolean down, short keyCode) {
      Game game = ((SecondScreenController)this.primary).game;
      return game != null ? game.sendKeyEvent(down, keyCode) : false;
   }

   /**
    * Reports twice the inner block size because processBlock writes two inner blocks per call.
    */
   @Override
   public int getBlockSize() {
      return ((BlockTransformer)this.primary).getBlockSize() * 2;
   }

   /**
    * Kind 24 prints its lower and upper sides; every other kind uses Object's default text.
    */
   @Override
   public String toString() {
      switch(this.kind) {
         case 24:
            StringBuilder builder = new StringBuilder("Bounds{lower=");
            builder.append((WindowInsetsSide)this.primary);
            builder.append(" upper=");
            builder.append((WindowInsetsSide)this.secondary);
            builder.append("}");
            return builder.toString();
         default:
            return super.toString();
      }
   }

   /**
    * Resolution is fully delegated to the stored resolver.
    */
   @Override
   public Object resolveWith(Template template, Object value) {
      return ((TemplateResolver)this.primary).resolve(template, value);
   }

   /**
    * Same forwarding as sendKey, but the game's result is discarded and a missing game is ignored.
    */
   @Override
   public void dispatchKeyEvent(boolean down, short keyCode) {
      Game game = ((SecondScreenController)this.primary).game;
      if (game == null) {
         return;
      }

      game.sendKeyEvent(down, keyCode);
   }

   /**
    * Creates a pooled slot for a new key, stores the post info and sets bit 8, which takeCallbacks
    * later clears with flag 8.
    */
   public void putCallback(CallbackKey key, SnapPoint postInfo) {
      ArrayMap records = (ArrayMap)this.primary;
      Slot slot = (Slot)records.get(key);
      if (slot == null) {
         slot = Slot.obtain();
         records.put(key, slot);
      }

      slot.postInfo = postInfo;
      slot.flags |= 8;
   }

   /**
    * Finishes a certificate from the builder in primary and the extension builder in secondary. It
    * takes the algorithm from the signer, optionally trims the delta certificate descriptor
    * extension, writes the to-be-signed part into the signer's stream and wraps it with the
    * algorithm and signature bits. Returns null when trimming or re-encoding the descriptor fails.
    */
   public CertificateHolder buildCertificate(DerSequenceEncoder signer) {
      DerSequencePair algorithm;
      // Tag 28 carries the algorithm pair directly; other tags wrap it in an AlgorithmHolder.
      switch(signer.tag) {
         case 28:
            algorithm = (DerSequencePair)signer.content;
            break;
         default:
            algorithm = ((AlgorithmHolder)signer.content).pair;
      }

      CertBuilder builder = (CertBuilder)this.primary;
      builder.signature = algorithm;
      ExtensionsBuilder generator = (ExtensionsBuilder)this.secondary;
      // Extension processing runs only when at least one extension was added.
      if (!generator.orderedOids.isEmpty()) {
         ObjectIdentifier deltaOid = Extension.deltaCertificateDescriptor;
         Extension deltaExtension = (Extension)generator.extensionsByOid.get(deltaOid);
         if (deltaExtension != null) {
            ASN1Node parsed = deltaExtension.getParsedValue();
            CertDescriptor descriptor;
            if (parsed != null) {
               descriptor = new CertDescriptor(ASN1Array.getInstance(parsed));
            } else {
               descriptor = null;
            }

            // Drop every descriptor field that merely repeats the certificate being built
            CertTemplate template = builder.build();
            ExtensionSet generated = generator.generate();
            ASN1Integer serialNumber = descriptor.serialNumber;
            DerSequencePair signature = descriptor.signature;
            // A field equal to the certificate's own value is set to null so the encoded
            // descriptor leaves it out.
            if (signature != null && signature.equals(template.signature)) {
               signature = null;
            }

            SubjectName descriptorIssuer = descriptor.issuer;
            SubjectName issuer = descriptorIssuer != null && descriptorIssuer.equals(template.issuer) ? null : descriptorIssuer;
            ValidityPeriod descriptorValidity = descriptor.validity;
            ValidityPeriod validity = descriptorValidity != null && descriptorValidity.equals(template.validity) ? null : descriptorValidity;
            SubjectName descriptorSubject = descriptor.subject;
            SubjectName subject = descriptorSubject != null && descriptorSubject.equals(template.subject) ? null : descriptorSubject;
            PublicKeyInfo publicKeyInfo = descriptor.subjectPublicKeyInfo;
            ExtensionSet deltaExtensions = descriptor.extensions;
            if (deltaExtensions != null) {
               ExtensionsBuilder trimmed = new ExtensionsBuilder();
               // Walks the certificate's own extension OIDs in order; only those carried by the
               // certificate are compared against the descriptor's extensions.
               Enumeration oids = generated.ordering.elements();
               Vector ordering;
               while (true) {
                  boolean hasMore = oids.hasMoreElements();
                  ordering = trimmed.orderedOids;
                  if (!hasMore) {
                     break;
                  }

                  ObjectIdentifier oid = (ObjectIdentifier)oids.nextElement();
                  // The descriptor extension itself is never copied into its own extension list.
                  if (Extension.deltaCertificateDescriptor.matches(oid)) {
                     continue;
                  }

                  Extension candidate = deltaExtensions.getExtension(oid);
                  // A descriptor extension is kept only when it differs from the certificate's
                  // extension with the same OID.
                  if (candidate != null && !candidate.equals(generated.getExtension(oid))) {
                     ObjectIdentifier candidateOid = candidate.extnId;
                     Hashtable table = trimmed.extensionsByOid;
                     // A duplicate OID is logged as an error and the whole build returns null.
                     if (table.containsKey(candidateOid)) {
                        Preconditions2.logError(DensityConversions.concat("extension ", candidateOid, " already added"));
                        return null;
                     }

                     ordering.addElement(candidateOid);
                     table.put(candidateOid, candidate);
                  }
               }

               // When nothing differs, the descriptor carries no extensions at all rather than an
               // empty list.
               if (ordering.isEmpty()) {
                  deltaExtensions = null;
               } else {
                  deltaExtensions = trimmed.generate();
               }
            }

            BitStringValue signatureValue = descriptor.signatureValue;
            // Serial number, public key info and signature value are copied as they are, without
            // comparison.
            CertDescriptor trimmedDescriptor = new CertDescriptor(serialNumber, signature, issuer, validity, subject, publicKeyInfo, deltaExtensions, signatureValue);

            try {
               ObjectIdentifier oid = Extension.deltaCertificateDescriptor;
               boolean critical = deltaExtension.critical;
               // The trimmed descriptor is DER encoded and stored as the value of a replacement
               // extension with the same OID and criticality.
               byte[] encoded = trimmedDescriptor.toASN1Primitive().getEncoded("DER");
               Extension replacement = new Extension(oid, critical, new ASN1OctetString(encoded));
               Hashtable table = generator.extensionsByOid;
               // The replacement only overwrites an existing entry; a missing one is logged and
               // left absent.
               if (table.containsKey(oid)) {
                  table.put(oid, replacement);
               } else {
                  Preconditions2.logError(DensityConversions.concat("extension ", oid, " not present"));
               }
            } catch (IOException e) {
               Preconditions2.logWarning(BitUtils.appendCause(e, new StringBuilder("unable to replace deltaCertificateDescriptor: ")));
               return null;
            }
         }

         // Extensions are regenerated after the replacement, and a critical subject alternative
         // name is flagged on the builder.
         Extension altName = (builder.extensions = generator.generate()).getExtension(Extension.subjectAlternativeName);
         if (altName != null && altName.critical) {
            builder.altNameCritical = true;
         }
      }

      try {
         // The certificate body is built again here so it includes the regenerated extensions.
         EncodableObject tbsCertificate = builder.build();
         OutputStream output;
         switch(signer.tag) {
            case 28:
               output = (Wrapper2)signer.output;
               break;
            default:
               output = (OutputStream)signer.output;
         }

         // Writing the DER body into the signer's stream and closing it must come before toBytes,
         // which returns the signature over what was written.
         tbsCertificate.encodeTo(output, "DER");
         output.close();
         byte[] signatureBytes = signer.toBytes();
         EncodableVector elements = new EncodableVector(3);
         elements.add(tbsCertificate);
         elements.add(algorithm);
         // The signature is stored as a bit string with zero unused bits, after the body and the
         // algorithm.
         elements.add(new BitStringValue(signatureBytes, 0));
         DerSequence sequence = new DerSequence(elements);
         // A content length of -1 leaves the sequence length unset on the new DerSequence.
         sequence.contentLength = -1;
         ASN1Array certificate = sequence;
         return new CertificateHolder(certificate);
      } catch (IOException e) {
         // Encoding or signing failures surface as IllegalArgumentException with the IO error as
         // cause.
         throw new IllegalArgumentException("cannot produce certificate signature", e);
      }
   }

   /**
    * Marks every lookup slot as unset with -1, keeping the array's size, and drops the span item
    * list.
    */
   public void resetState() {
      int[] lookup = (int[])this.primary;
      if (lookup != null) {
         Arrays.fill(lookup, -1);
      }

      this.secondary = null;
   }

   /**
    * Adds the lazily built splash container to the root view of the activity's content area;
    * nothing is added when that root is not a ViewGroup.
    */
   public void attachToContent() {
      View rootView = ((ViewGroup)((PcView)this.primary).findViewById(android.R.id.content)).getRootView();
      ViewGroup root;
      if (rootView instanceof ViewGroup) {
         root = (ViewGroup)rootView;
      } else {
         root = null;
      }

      if (root != null) {
         root.addView((ViewGroup)((LazyHolder)this.secondary).getValue());
      }

   }

   /**
    * Scans children from from toward to, excluding to, stepping up or down. The first child
    * passing the preferred flags is returned at once; otherwise the last child passing the
    * acceptable flags is returned, or null. For example, from 4 to -1 checks children 4, 3, 2, 1
    * and 0.
    */
   public View findMatchingView(int from, int to, int preferredFlags, int acceptableFlags) {
      ScanState state = (ScanState)this.secondary;
      ViewGrid grid = (ViewGrid)this.primary;
      int parentStart = grid.getParentStart();
      int parentEnd = grid.getParentEnd();
      int step;
      if (to > from) {
         step = 1;
      } else {
         step = -1;
      }

      View acceptable = null;

      while(from != to) {
         View child = grid.getChildAt(from);
         int childStart = grid.getChildStart(child);
         int childEnd = grid.getChildEnd(child);
         state.parentStart = parentStart;
         state.parentEnd = parentEnd;
         state.childStart = childStart;
         state.childEnd = childEnd;
         // A zero flag set skips that test, so calling with both at zero always returns null.
         if (preferredFlags != 0) {
            state.flags = preferredFlags;
            if (state.passes()) {
               return child;
            }
         }

         if (acceptableFlags != 0) {
            state.flags = acceptableFlags;
            if (state.passes()) {
               // Later matches overwrite earlier ones, so the acceptable result is the one nearest
               // to the end of the scan.
               acceptable = child;
            }
         }

         from += step;
      }

      return acceptable;
   }

   /**
    * Builds the file path on first use with double-checked locking, so concurrent callers create
    * it only once. The name embeds the store's installation id, and the store is initialized
    * before its context and id are read.
    */
   public File getInstallationFile() {
      if ((File)this.primary == null) {
         synchronized(this) {
            if ((File)this.primary == null) {
               InstallationStore store = (InstallationStore)this.secondary;
               store.ensureInitialized();
               File filesDir = store.context.getFilesDir();
               String fileName = "PersistedInstallation." + ((InstallationStore)this.secondary).getInstallationId() + ".json";
               this.primary = new File(filesDir, fileName);
            }
         }
      }

      return (File)this.primary;
   }

   /**
    * Looks up the icon inside the splash container, which builds the container if it does not
    * exist yet.
    */
   public View getSplashIcon() {
      return this.getSplashContainer().findViewById(R.id.splashscreen_icon_view);
   }

   /**
    * Every call returns the value held by the LazyHolder, built on its first access.
    */
   public ViewGroup getSplashContainer() {
      return (ViewGroup)((LazyHolder)this.secondary).getValue();
   }

   /**
    * Returns the named string from the stored package, or null when no such resource exists, which
    * getIdentifier signals with 0.
    */
   public String getStringResource(String name) {
      String packageName = (String)this.secondary;
      Resources resources = (Resources)this.primary;
      int identifier = resources.getIdentifier(name, "string", packageName);
      if (identifier == 0) {
         return null;
      }

      return resources.getString(identifier);
   }

   /**
    * Decodes a chunk of a byte stream that may split characters across calls. Leftover bytes from
    * the previous call are joined in front of the new input; decoding runs without ending input,
    * and whatever the decoder could not finish is saved for the next call. Synchronized because
    * the pending bytes are replaced on every call.
    */
   public synchronized String decodeBytes(byte[] input) {
      byte[] pending = (byte[])this.secondary;
      int total = pending.length + input.length;
      byte[] combined = new byte[total];
      ByteUtils.copyRange(0, 0, 0, 14, pending, combined);
      ByteUtils.copyRange(((byte[])this.secondary).length, 0, 0, 12, input, combined);
      ByteBuffer buffer = ByteBuffer.wrap(combined);
      // The output buffer is sized from the decoder's maximum characters per byte, with at least 1
      // so an empty input still gets a valid buffer.
      int capacity = (int)(total * ((CharsetDecoder)this.primary).maxCharsPerByte());
      CharBuffer chars = CharBuffer.allocate(capacity < 1 ? 1 : capacity);
      ((CharsetDecoder)this.primary).decode(buffer, chars, false);
      // Bytes of an incomplete character are kept for the next call
      byte[] remainder = new byte[buffer.remaining()];
      // The leftover bytes are copied out of the buffer's remaining range before the characters
      // are read.
      this.secondary = remainder;
      buffer.get(remainder);
      ((Buffer)chars).flip();
      return chars.toString();
   }

   /**
    * Keeps the lookup array longer than position, filling new slots with -1. A null array gets
    * length max(position, 10) + 1, so position 3 gives 11; a length-11 array asked for position 30
    * doubles to 22 and then 44.
    */
   public void ensureCapacity(int position) {
      int[] lookup = (int[])this.primary;
      if (lookup == null) {
         int[] created = new int[Math.max(position, 10) + 1];
         this.primary = created;
         Arrays.fill(created, -1);
         return;
      }

      if (position >= lookup.length) {
         int length;
         for(length = lookup.length; length <= position; length *= 2) {
         }

         System.arraycopy(lookup, 0, this.primary = new int[length], 0, lookup.length);
         int[] grown = (int[])this.primary;
         // Only the newly added tail is set to -1; existing entries are copied unchanged.
         Arrays.fill(grown, lookup.length, grown.length, -1);
      }

   }

   // Builds the 256-entry multiplication tables for the hash key; an unchanged key keeps the current tables
   public void initTables(byte[] key) {
      // Fills row 1 with the key and builds every other row from it; row 0 stays all zero because
      // a new array is zeroed and the loop never writes it.
      long[][] tables = (long[][])this.secondary;
      int index = 2;
      if (tables == null) {
         this.secondary = (long[][])Array.newInstance(long.class, new int[] {256, 2});
      } else {
         byte[] currentKey = (byte[])this.primary;
         int difference = 0;
         for (int i = 0; i < 16; i++) {
            difference |= currentKey[i] ^ key[i];
         }
         // The byte differences are ORed together and reduced to a sign test, so the return
         // happens only when all 16 key bytes match.
         if ((byte)((difference >>> 1 | difference & 1) - 1 >> 31) != 0) {
            return;
         }
      }

      // The key is copied so later changes to the caller's array cannot affect the tables or the
      // next comparison.
      byte[] copy = new byte[16];
      this.primary = copy;
      for (int i = 0; i < 16; i++) {
         copy[i] = key[i];
      }

      byte[] storedKey = (byte[])this.primary;
      long[] first = ((long[][])this.secondary)[1];
      int offset = 0;
      for (int i = 0; i < 2; i++) {
         first[i] = Comparisons.getLong(offset, storedKey);
         offset += 8;
      }

      long[] entry = ((long[][])this.secondary)[1];
      long high = entry[0];
      long low = entry[1];
      // Row 1 is shifted right by 7 bits with the shifted-out bits folded back, giving the base
      // multiple the doubling loop starts from.
      long carry = low << 57;
      entry[0] = carry >>> 7 ^ (high >>> 7 ^ carry ^ carry >>> 1 ^ carry >>> 2);
      entry[1] = high << 57 | low >>> 7;
      // Rows are filled in increasing order, so row index/2 is always done before row index: row 2
      // doubles row 1, row 3 is row 2 XOR row 1, row 4 doubles row 2, and so on.
      for (; index < 256; index += 2) {
         long[][] current = (long[][])this.secondary;
         long[] half = current[index >> 1];
         long[] doubled = current[index];
         long halfHigh = half[0];
         long halfLow = half[1];
         long mask = halfHigh >> 63;
         // Doubling shifts the pair left by one bit and, when the top bit was set, folds in the
         // reduction constant selected by the sign mask.
         long doubledHigh = doubled[0] = (halfHigh ^ 0xe100000000000000L & mask) << 1 | halfLow >>> 63;
         long doubledLow = doubled[1] = halfLow << 1 | -mask;
         long[] base = current[1];
         long[] next = current[index + 1];
         // Each odd row is the even row below it XOR row 1, so every row holds the multiple for
         // its own byte value.
         next[0] = doubledHigh ^ base[0];
         next[1] = base[1] ^ doubledLow;
      }
   }
}
