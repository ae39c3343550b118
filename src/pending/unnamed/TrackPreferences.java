/*
 * Holds seven boolean options and two per-index tables on top of BaseParameters, all taken from a
 * TrackPreferencesBuilder when constructed. toBuilder goes the other way, so a change is made by
 * building a new instance from a builder. equals compares every field, but for the flag table it
 * checks only which indices are present. hashCode covers only the inherited hash and the seven
 * booleans, so equal objects still hash alike.
 */
package unnamed;

import android.util.SparseArray;
import android.util.SparseBooleanArray;

import java.util.Map;
import java.util.Objects;
import java.util.Set;

public final class TrackPreferences extends BaseParameters {
    /**
     * The default parameters.
     */
    public static final TrackPreferences DEFAULT;

    public final boolean firstFlag;
    public final boolean secondFlag;
    public final boolean thirdFlag;
    public final boolean fourthFlag;
    public final boolean fifthFlag;
    public final boolean sixthFlag;
    public final boolean seventhFlag;
    /**
     * Maps keyed by {@link EntryKey}, stored per index.
     */
    public final SparseArray mapsByIndex;
    /**
     * Indices that are flagged; only the keys take part in {@link #equals}.
     */
    public final SparseBooleanArray flagsByIndex;

    static {
        // DEFAULT is whatever a fresh builder holds, so changing the builder's defaults changes
        // it.
        TrackPreferencesBuilder builder = new TrackPreferencesBuilder();
        DEFAULT = new TrackPreferences(builder);
        // Reads the shared constant so that its class is initialised.
        String constant = MediaConstants.VALUE;
    }

    public TrackPreferences(TrackPreferencesBuilder builder) {
        super(builder);
        firstFlag = builder.firstFlag;
        secondFlag = builder.secondFlag;
        thirdFlag = builder.thirdFlag;
        fourthFlag = builder.fourthFlag;
        fifthFlag = builder.fifthFlag;
        sixthFlag = builder.sixthFlag;
        seventhFlag = builder.seventhFlag;
        // Both tables are stored as the builder's own objects; this constructor makes no copy.
        mapsByIndex = builder.mapsByIndex;
        flagsByIndex = builder.flagsByIndex;
    }

    @Override
    public final BaseParametersBuilder toBuilder() {
        return new TrackPreferencesBuilder(this);
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        // The exact class must match, so a BaseParameters or other class with the same values is
        // never equal.
        if (obj == null || TrackPreferences.class != obj.getClass()) {
            return false;
        }
        TrackPreferences other = (TrackPreferences) obj;
        if (!(super.equals(other)
                && firstFlag == other.firstFlag
                && secondFlag == other.secondFlag
                && thirdFlag == other.thirdFlag
                && fourthFlag == other.fourthFlag
                && fifthFlag == other.fifthFlag
                && sixthFlag == other.sixthFlag
                && seventhFlag == other.seventhFlag)) {
            return false;
        }
        // Flag tables must hold the same number of indices, and each index here must exist there.
        // Values are not compared, so {3: true} equals {3: false}.
        SparseBooleanArray otherFlags = other.flagsByIndex;
        int size = flagsByIndex.size();
        if (otherFlags.size() != size) {
            return false;
        }
        for (int i = 0; i < size; i++) {
            if (otherFlags.indexOfKey(flagsByIndex.keyAt(i)) < 0) {
                return false;
            }
        }
        SparseArray otherMaps = other.mapsByIndex;
        int mapCount = mapsByIndex.size();
        if (otherMaps.size() != mapCount) {
            return false;
        }
        // For each index, both tables must hold a map of the same size, and each key here must
        // exist there with a value equal under Objects.equals, which lets null values match.
        for (int i = 0; i < mapCount; i++) {
            int index = otherMaps.indexOfKey(mapsByIndex.keyAt(i));
            if (index < 0) {
                return false;
            }
            Map map = (Map) mapsByIndex.valueAt(i);
            Map otherMap = (Map) otherMaps.valueAt(index);
            if (otherMap.size() != map.size()) {
                return false;
            }
            for (Map.Entry entry : (Set<Map.Entry>) map.entrySet()) {
                EntryKey key = (EntryKey) entry.getKey();
                if (!otherMap.containsKey(key) || !Objects.equals(entry.getValue(), otherMap.get(key))) {
                    return false;
                }
            }
        }
        return true;
    }

    /**
     * The multipliers are powers of 31: 961 is 31 squared and 28629151 is 31 to the fifth.
     */
    @Override
    public final int hashCode() {
        // The per-index maps and flags are left out of the hash.
        return ((((((((super.hashCode() + 31) * 31 + (firstFlag ? 1 : 0)) * 961 + (secondFlag ? 1 : 0)) * 961
                + (thirdFlag ? 1 : 0)) * 28629151 + (fourthFlag ? 1 : 0)) * 31 + (fifthFlag ? 1 : 0)) * 31
                + (sixthFlag ? 1 : 0)) * 961 + (seventhFlag ? 1 : 0)) * 31;
    }
}
