package unnamed;

import android.app.PendingIntent;
import android.content.Intent;
import android.content.IntentSender;
import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;
import android.view.ViewGroup;

import androidx.versionedparcelable.ParcelImpl;

import com.google.android.gms.common.api.Scope;

import java.util.ArrayList;

public final class SwitchParcelCreator implements Parcelable.Creator {
    public final int type;

    public SwitchParcelCreator(int type) {
        this.type = type;
    }

    @Override // android.os.Parcelable.Creator
    public final Object createFromParcel(Parcel parcel) {
        PendingIntent pendingIntent = null;
        Bundle bundle = null;
        String scopeName = null;
        switch (this.type) {
            case 0:
                return new ParcelledState(parcel);
            case 1:
                CheckableSavedState checkableState = new CheckableSavedState(parcel);
                checkableState.checked = parcel.readByte() != 0;
                return checkableState;
            case 2:
                return new RecordState(parcel);
            case 3:
                return new StackState(parcel);
            case 4:
                return new IntParcel(parcel.readInt());
            case 5:
                return new SavedStateWithText(parcel);
            case 6:
                FlexLayoutParams params = new FlexLayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                params.grow = 0.0f;
                params.shrink = 1.0f;
                params.alignSelf = -1;
                params.basisPercent = -1.0f;
                params.maxWidth = 16777215;
                params.maxHeight = 16777215;
                params.grow = parcel.readFloat();
                params.shrink = parcel.readFloat();
                params.alignSelf = parcel.readInt();
                params.basisPercent = parcel.readFloat();
                params.minWidth = parcel.readInt();
                params.minHeight = parcel.readInt();
                params.maxWidth = parcel.readInt();
                params.maxHeight = parcel.readInt();
                params.wrapBefore = parcel.readByte() != 0;
                params.bottomMargin = parcel.readInt();
                params.leftMargin = parcel.readInt();
                params.rightMargin = parcel.readInt();
                params.topMargin = parcel.readInt();
                params.height = parcel.readInt();
                params.width = parcel.readInt();
                return params;
            case 7:
                SavedPosition savedPosition = new SavedPosition();
                savedPosition.position = parcel.readInt();
                savedPosition.offset = parcel.readInt();
                return savedPosition;
            case 8:
                LaunchedEntry launchedEntry = new LaunchedEntry();
                launchedEntry.key = parcel.readString();
                launchedEntry.code = parcel.readInt();
                return launchedEntry;
            case 9:
                ManagerState managerState = new ManagerState();
                managerState.primaryKey = null;
                managerState.stateKeys = new ArrayList<>();
                managerState.stackStates = new ArrayList<>();
                managerState.active = parcel.createStringArrayList();
                managerState.added = parcel.createStringArrayList();
                managerState.records = parcel.createTypedArray(RecordState.CREATOR);
                managerState.recordIndex = parcel.readInt();
                managerState.primaryKey = parcel.readString();
                managerState.stateKeys = parcel.createStringArrayList();
                managerState.stackStates = parcel.createTypedArrayList(StackState.CREATOR);
                managerState.launchedEntries = parcel.createTypedArrayList(LaunchedEntry.CREATOR);
                return managerState;
            case 10:
                return new EntryState(parcel);
            case 11:
                parcel.getClass();
                Parcelable senderParcelable = parcel.readParcelable(IntentSender.class.getClassLoader());
                senderParcelable.getClass();
                return new SenderRequest((IntentSender) senderParcelable, (Intent) parcel.readParcelable(Intent.class.getClassLoader()), parcel.readInt(), parcel.readInt());
            case 12:
                AnchorState anchorState = new AnchorState();
                anchorState.anchorPosition = parcel.readInt();
                anchorState.anchorOffset = parcel.readInt();
                anchorState.layoutFromEnd = parcel.readInt() == 1;
                return anchorState;
            case 13:
                return new SavedTextState(parcel);
            case 14:
                return new ChildSavedState(parcel);
            case 15:
                IndexSavedState indexState = new IndexSavedState(parcel);
                indexState.index = parcel.readInt();
                return indexState;
            case 16:
                return ParcelImpl.CREATOR.createFromParcel(parcel);
            case 17:
                return new FloatParcel(parcel.readFloat());
            case 18:
                return new ParcelableMutableIntState(parcel.readInt());
            case 19:
                return new BaseSavedState(parcel);
            case 20:
                return new ListSavedState(parcel);
            case 21:
                return new MenuSavedState(parcel);
            case 22:
                FullSpanItem spanItem = new FullSpanItem();
                spanItem.position = parcel.readInt();
                spanItem.gapDir = parcel.readInt();
                spanItem.hasUnwantedGapAfter = parcel.readInt() == 1;
                int gapCount = parcel.readInt();
                if (gapCount > 0) {
                    int[] gaps = new int[gapCount];
                    spanItem.gapPerSpan = gaps;
                    parcel.readIntArray(gaps);
                }
                return spanItem;
            case 23:
                SavedItemState gridState = new SavedItemState();
                gridState.rowId = parcel.readInt();
                gridState.columnIndex = parcel.readInt();
                int offsetsSize = parcel.readInt();
                gridState.itemCount = offsetsSize;
                if (offsetsSize > 0) {
                    int[] offsets = new int[offsetsSize];
                    gridState.itemIds = offsets;
                    parcel.readIntArray(offsets);
                }
                int lookupSize = parcel.readInt();
                gridState.optionCount = lookupSize;
                if (lookupSize > 0) {
                    int[] lookup = new int[lookupSize];
                    gridState.optionIds = lookup;
                    parcel.readIntArray(lookup);
                }
                gridState.enabled = parcel.readInt() == 1;
                gridState.visible = parcel.readInt() == 1;
                gridState.selected = parcel.readInt() == 1;
                gridState.labels = parcel.readArrayList(FullSpanItem.class.getClassLoader());
                return gridState;
            case 24:
                return new ExtendedSavedState(parcel);
            case 25: {
                int end = MappingFactory.validateObjectHeader(parcel);
                int versionCode = 0;
                while (parcel.dataPosition() < end) {
                    int header = parcel.readInt();
                    char c = (char) header;
                    if (c == 1) {
                        versionCode = MappingFactory.readInt(parcel, header);
                    } else if (c != 2) {
                        MappingFactory.skipUnknownField(parcel, header);
                    } else {
                        scopeName = MappingFactory.createString(parcel, header);
                    }
                }
                MappingFactory.ensureAtEnd(parcel, end);
                return new Scope(versionCode, scopeName);
            }
            case 26: {
                int end = MappingFactory.validateObjectHeader(parcel);
                PropertyValue propertyValue = null;
                String name = null;
                String origin = null;
                String triggerName = null;
                EventParcel timedOutEvent = null;
                EventParcel triggeredEvent = null;
                EventParcel expiredEvent = null;
                long createdAt = 0;
                long triggerTimeout = 0;
                long triggeredAt = 0;
                boolean active = false;
                while (parcel.dataPosition() < end) {
                    int header = parcel.readInt();
                    switch ((char) header) {
                        case '\u0002':
                            name = MappingFactory.createString(parcel, header);
                            break;
                        case '\u0003':
                            origin = MappingFactory.createString(parcel, header);
                            break;
                        case '\u0004':
                            propertyValue = (PropertyValue) MappingFactory.createParcelable(parcel, header, PropertyValue.CREATOR);
                            break;
                        case '\u0005':
                            createdAt = MappingFactory.readLong(parcel, header);
                            break;
                        case '\u0006':
                            active = MappingFactory.readBoolean(parcel, header);
                            break;
                        case '\u0007':
                            triggerName = MappingFactory.createString(parcel, header);
                            break;
                        case '\b':
                            timedOutEvent = (EventParcel) MappingFactory.createParcelable(parcel, header, EventParcel.CREATOR);
                            break;
                        case '\t':
                            triggerTimeout = MappingFactory.readLong(parcel, header);
                            break;
                        case '\n':
                            triggeredEvent = (EventParcel) MappingFactory.createParcelable(parcel, header, EventParcel.CREATOR);
                            break;
                        case '\u000b':
                            triggeredAt = MappingFactory.readLong(parcel, header);
                            break;
                        case '\f':
                            expiredEvent = (EventParcel) MappingFactory.createParcelable(parcel, header, EventParcel.CREATOR);
                            break;
                        default:
                            MappingFactory.skipUnknownField(parcel, header);
                            break;
                    }
                }
                MappingFactory.ensureAtEnd(parcel, end);
                return new ConditionalProperty(name, origin, propertyValue, createdAt, active, triggerName, timedOutEvent, triggerTimeout, triggeredEvent, triggeredAt, expiredEvent);
            }
            case 27: {
                int end = MappingFactory.validateObjectHeader(parcel);
                int version = 0;
                boolean invocationEnabled = false;
                boolean timingEnabled = false;
                int batchPeriod = 0;
                int maxInBatch = 0;
                while (parcel.dataPosition() < end) {
                    int header = parcel.readInt();
                    char c = (char) header;
                    if (c == 1) {
                        version = MappingFactory.readInt(parcel, header);
                    } else if (c == 2) {
                        invocationEnabled = MappingFactory.readBoolean(parcel, header);
                    } else if (c == 3) {
                        timingEnabled = MappingFactory.readBoolean(parcel, header);
                    } else if (c == 4) {
                        batchPeriod = MappingFactory.readInt(parcel, header);
                    } else if (c != 5) {
                        MappingFactory.skipUnknownField(parcel, header);
                    } else {
                        maxInBatch = MappingFactory.readInt(parcel, header);
                    }
                }
                MappingFactory.ensureAtEnd(parcel, end);
                return new TelemetryConfig(version, invocationEnabled, timingEnabled, batchPeriod, maxInBatch);
            }
            case 28: {
                int end = MappingFactory.validateObjectHeader(parcel);
                while (parcel.dataPosition() < end) {
                    int header = parcel.readInt();
                    if ((char) header != 1) {
                        MappingFactory.skipUnknownField(parcel, header);
                    } else {
                        bundle = MappingFactory.createBundle(parcel, header);
                    }
                }
                MappingFactory.ensureAtEnd(parcel, end);
                return new BundleParcel(bundle);
            }
            default: {
                int end = MappingFactory.validateObjectHeader(parcel);
                int versionCode = 0;
                int statusCode = 0;
                String message = null;
                while (parcel.dataPosition() < end) {
                    int header = parcel.readInt();
                    char c = (char) header;
                    if (c == 1) {
                        versionCode = MappingFactory.readInt(parcel, header);
                    } else if (c == 2) {
                        statusCode = MappingFactory.readInt(parcel, header);
                    } else if (c == 3) {
                        pendingIntent = (PendingIntent) MappingFactory.createParcelable(parcel, header, PendingIntent.CREATOR);
                    } else if (c != 4) {
                        MappingFactory.skipUnknownField(parcel, header);
                    } else {
                        message = MappingFactory.createString(parcel, header);
                    }
                }
                MappingFactory.ensureAtEnd(parcel, end);
                return new ConnectionStatus(versionCode, statusCode, pendingIntent, message);
            }
        }
    }

    @Override // android.os.Parcelable.Creator
    public final Object[] newArray(int i) {
        switch (this.type) {
            case 0:
                return new ParcelledState[i];
            case 1:
                return new CheckableSavedState[i];
            case 2:
                return new RecordState[i];
            case 3:
                return new StackState[i];
            case 4:
                return new IntParcel[i];
            case 5:
                return new SavedStateWithText[i];
            case 6:
                return new FlexLayoutParams[i];
            case 7:
                return new SavedPosition[i];
            case 8:
                return new LaunchedEntry[i];
            case 9:
                return new ManagerState[i];
            case 10:
                return new EntryState[i];
            case 11:
                return new SenderRequest[i];
            case 12:
                return new AnchorState[i];
            case 13:
                return new SavedTextState[i];
            case 14:
                return new ChildSavedState[i];
            case 15:
                return new IndexSavedState[i];
            case 16:
                return new ParcelImpl[i];
            case 17:
                return new FloatParcel[i];
            case 18:
                return new ParcelableMutableIntState[i];
            case 19:
                return new BaseSavedState[i];
            case 20:
                return new ListSavedState[i];
            case 21:
                return new MenuSavedState[i];
            case 22:
                return new FullSpanItem[i];
            case 23:
                return new SavedItemState[i];
            case 24:
                return new ExtendedSavedState[i];
            case 25:
                return new Scope[i];
            case 26:
                return new ConditionalProperty[i];
            case 27:
                return new TelemetryConfig[i];
            case 28:
                return new BundleParcel[i];
            default:
                return new ConnectionStatus[i];
        }
    }
}
