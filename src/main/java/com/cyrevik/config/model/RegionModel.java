// In the shape of protoc's javanano output for region_model.proto (the campaign server's config
// message), with the fields the SDK reads.
package com.cyrevik.config.model;

import com.google.protobuf.nano.CodedInputByteBufferNano;
import com.google.protobuf.nano.CodedOutputByteBufferNano;
import com.google.protobuf.nano.InternalNano;
import com.google.protobuf.nano.InvalidProtocolBufferNanoException;
import com.google.protobuf.nano.MapFactories;
import com.google.protobuf.nano.MessageNano;
import com.google.protobuf.nano.WireFormatNano;

import java.io.IOException;
import java.util.Map;

/**
 * Nested message classes share one pattern: clear() sets the defaults, writeTo and
 * computeSerializedSize skip fields at their default, and mergeFrom switches on wire tags (field
 * number << 3 | wire type) until a tag of 0 ends the input. "hiding" silences the warnings from
 * nested members such as _emptyArray that reuse names of enclosing classes.
 */
@SuppressWarnings("hiding")
public interface RegionModel {

    /**
     * Top-level config: fields 1 regionIds and 2 locationIds (repeated strings), 3 campaigns
     * (repeated CampaignInfo), and 4 beaconCampaigns and 5 geofences (maps with string keys).
     */
    final class BeaconRegionConfig extends MessageNano {

        public String[] regionIds;
        public String[] locationIds;
        public CampaignInfo[] campaigns;
        public Map<String, BeaconCampaign> beaconCampaigns;
        public Map<String, GeofenceRegion> geofences;

        /**
         * Delegating to clear keeps a new instance and a reset one at exactly the same defaults.
         */
        public BeaconRegionConfig() {
            clear();
        }

        public BeaconRegionConfig clear() {
            regionIds = WireFormatNano.EMPTY_STRING_ARRAY;
            locationIds = WireFormatNano.EMPTY_STRING_ARRAY;
            campaigns = CampaignInfo.emptyArray();
            // Maps start null, not empty; writeTo and computeSerializedSize skip a null map, and
            // mergeFrom creates one through the MapFactory when the first entry arrives.
            beaconCampaigns = null;
            geofences = null;
            // -1 marks MessageNano's cached size as unknown, so the next size request recomputes
            // it instead of returning a value from before the reset.
            cachedSize = -1;
            return this;
        }

        @Override
        public void writeTo(CodedOutputByteBufferNano output) throws IOException {
            // Fields are written in field-number order; a repeated string field drops only null
            // elements, so an empty string in regionIds is still written.
            Nano.writeStrings(output, 1, regionIds);
            Nano.writeStrings(output, 2, locationIds);
            Nano.writeMessages(output, 3, campaigns);
            if (beaconCampaigns != null) {
                InternalNano.serializeMapField(output, beaconCampaigns, 4, InternalNano.TYPE_STRING, InternalNano.TYPE_MESSAGE);
            }
            if (geofences != null) {
                InternalNano.serializeMapField(output, geofences, 5, InternalNano.TYPE_STRING, InternalNano.TYPE_MESSAGE);
            }
            // MessageNano's own writeTo writes nothing, so the output consists only of the fields
            // above.
            super.writeTo(output);
        }

        @Override
        protected int computeSerializedSize() {
            // The base size is 0, so the total is the sum of the encoded fields, each counting its
            // tag and, for strings and messages, its length prefix.
            int size = super.computeSerializedSize();
            size += Nano.sizeOfStrings(1, regionIds);
            size += Nano.sizeOfStrings(2, locationIds);
            // Example: a CampaignInfo with a 20-byte body adds 22 bytes: one tag byte, one length
            // byte and the body.
            size += Nano.sizeOfMessages(3, campaigns);
            if (beaconCampaigns != null) {
                size += InternalNano.computeMapFieldSize(beaconCampaigns, 4, InternalNano.TYPE_STRING, InternalNano.TYPE_MESSAGE);
            }
            if (geofences != null) {
                size += InternalNano.computeMapFieldSize(geofences, 5, InternalNano.TYPE_STRING, InternalNano.TYPE_MESSAGE);
            }
            return size;
        }

        @Override
        public BeaconRegionConfig mergeFrom(CodedInputByteBufferNano input) throws IOException {
            // The factory supplies the Map implementation used when a map field gets its first
            // entry; it is fetched once per call and shared by both map fields.
            MapFactories.MapFactory mapFactory = MapFactories.getMapFactory();
            while (true) {
                int tag = input.readTag();
                switch (tag) {
                    // readTag returns 0 at the end of the buffer, or at the pushed limit when this
                    // message is nested, and that ends the merge.
                    case 0:
                        return this;
                    // Tag 10 is field 1 with wire type 2; readStrings counts the tag-10 entries
                    // that follow in a row so it grows the array only once.
                    case 10:
                        regionIds = Nano.readStrings(input, 10, regionIds);
                        break;
                    case 18:
                        locationIds = Nano.readStrings(input, 18, locationIds);
                        break;
                    case 26: {
                        // Counts this entry plus each directly following tag-26 entry, then
                        // rewinds to the first one. Example: three campaigns in a row merged onto
                        // two existing ones give a new array of length 5.
                        int arrayLength = WireFormatNano.getRepeatedFieldArrayLength(input, 26);
                        // Merging appends: campaigns already held, from an earlier mergeFrom or an
                        // earlier run of tag-26 entries, keep their slots at the front.
                        int i = campaigns == null ? 0 : campaigns.length;
                        CampaignInfo[] newArray = new CampaignInfo[i + arrayLength];
                        if (i != 0) {
                            System.arraycopy(campaigns, 0, newArray, 0, i);
                        }
                        // Every element but the last is followed by readTag to consume the next
                        // entry's tag 26; the tag after the last element belongs to the outer
                        // loop, so the last element is read after the loop.
                        for (; i < newArray.length - 1; i++) {
                            newArray[i] = new CampaignInfo();
                            input.readMessage(newArray[i]);
                            input.readTag();
                        }
                        newArray[i] = new CampaignInfo();
                        input.readMessage(newArray[i]);
                        campaigns = newArray;
                        break;
                    }
                    // Each tag-34 entry is one key/value pair: mergeMapEntry reads key tag 10 and
                    // value tag 18 inside it and puts the pair into the map, so a later entry with
                    // the same key replaces the earlier value.
                    case 34:
                        beaconCampaigns = InternalNano.mergeMapEntry(input, beaconCampaigns, mapFactory,
                                InternalNano.TYPE_STRING, InternalNano.TYPE_MESSAGE, new BeaconCampaign(), 10, 18);
                        break;
                    case 42:
                        geofences = InternalNano.mergeMapEntry(input, geofences, mapFactory,
                                InternalNano.TYPE_STRING, InternalNano.TYPE_MESSAGE, new GeofenceRegion(), 10, 18);
                        break;
                    // Unknown tags are skipped, so fields added on the server side do not break
                    // parsing; parseUnknownField returns false only for an end-group tag, which
                    // ends this message.
                    default:
                        if (!WireFormatNano.parseUnknownField(input, tag)) {
                            return this;
                        }
                        break;
                }
            }
        }

        /**
         * Parses the whole array as one config; malformed or truncated data throws
         * InvalidProtocolBufferNanoException instead of returning part of a message.
         */
        public static BeaconRegionConfig parseFrom(byte[] data) throws InvalidProtocolBufferNanoException {
            return MessageNano.mergeFrom(new BeaconRegionConfig(), data);
        }
    }

    /**
     * Maps with string keys: 1 extras (string values), 2 beaconRanges (BeaconRange values) and 3
     * geofenceRefs (GeofenceRef values).
     */
    final class BeaconCampaign extends MessageNano {

        /**
         * A single repeated int32 field 1, indexes, which mergeFrom accepts both unpacked (tag 8)
         * and packed (tag 10).
         */
        public static final class BeaconRange extends MessageNano {

            public int[] indexes;

            public BeaconRange() {
                clear();
            }

            public BeaconRange clear() {
                indexes = WireFormatNano.EMPTY_INT_ARRAY;
                cachedSize = -1;
                return this;
            }

            @Override
            public void writeTo(CodedOutputByteBufferNano output) throws IOException {
                // Always written unpacked, one tag and varint per index, so packed input comes
                // back out in a different byte form but decodes to the same array.
                for (int index : indexes) {
                    output.writeInt32(1, index);
                }
                super.writeTo(output);
            }

            @Override
            protected int computeSerializedSize() {
                int size = super.computeSerializedSize();
                for (int index : indexes) {
                    // Example: indexes {1, 300} cost 2 + 3 = 5 bytes, since 300 needs a two-byte
                    // varint; a negative index costs 11, because int32 sign-extends to a ten-byte
                    // varint.
                    size += CodedOutputByteBufferNano.computeInt32Size(1, index);
                }
                return size;
            }

            @Override
            public BeaconRange mergeFrom(CodedInputByteBufferNano input) throws IOException {
                while (true) {
                    int tag = input.readTag();
                    switch (tag) {
                        case 0:
                            return this;
                        // Unpacked form: tag 8 is field 1 with the varint wire type, one value per
                        // tag.
                        case 8: {
                            int arrayLength = WireFormatNano.getRepeatedFieldArrayLength(input, 8);
                            int i = indexes.length;
                            int[] newArray = new int[i + arrayLength];
                            System.arraycopy(indexes, 0, newArray, 0, i);
                            for (; i < newArray.length - 1; i++) {
                                newArray[i] = input.readInt32();
                                input.readTag();
                            }
                            newArray[i] = input.readInt32();
                            indexes = newArray;
                            break;
                        }
                        // Packed form: tag 10 is field 1 length-delimited; its byte count is read
                        // first and pushed as a limit, so reads stop at the end of the packed run.
                        case 10: {
                            int limit = input.pushLimit(input.readRawVarint32());
                            int startPos = input.getPosition();
                            int arrayLength = 0;
                            // The first pass only counts the varints up to the limit so the array
                            // is sized once; the position is then rewound and the same bytes are
                            // read again into the array.
                            while (input.getBytesUntilLimit() > 0) {
                                input.readInt32();
                                arrayLength++;
                            }
                            input.rewindToPosition(startPos);
                            int i = indexes.length;
                            int[] newArray = new int[i + arrayLength];
                            System.arraycopy(indexes, 0, newArray, 0, i);
                            // Packed values have no tags between them, so every element, the last
                            // included, is read in this loop.
                            for (; i < newArray.length; i++) {
                                newArray[i] = input.readInt32();
                            }
                            indexes = newArray;
                            // popLimit restores the enclosing message's limit, so the outer loop
                            // continues right after the packed bytes.
                            input.popLimit(limit);
                            break;
                        }
                        default:
                            if (!WireFormatNano.parseUnknownField(input, tag)) {
                                return this;
                            }
                            break;
                    }
                }
            }
        }

        /**
         * A single repeated string field 1, ids, carried as a map value of BeaconCampaign.
         */
        public static final class GeofenceRef extends MessageNano {

            public String[] ids;

            public GeofenceRef() {
                clear();
            }

            public GeofenceRef clear() {
                // The shared empty array is only a default; readStrings always returns a new
                // array, so the shared one is never written into.
                ids = WireFormatNano.EMPTY_STRING_ARRAY;
                cachedSize = -1;
                return this;
            }

            @Override
            public void writeTo(CodedOutputByteBufferNano output) throws IOException {
                Nano.writeStrings(output, 1, ids);
                super.writeTo(output);
            }

            @Override
            protected int computeSerializedSize() {
                return super.computeSerializedSize() + Nano.sizeOfStrings(1, ids);
            }

            @Override
            public GeofenceRef mergeFrom(CodedInputByteBufferNano input) throws IOException {
                while (true) {
                    int tag = input.readTag();
                    switch (tag) {
                        case 0:
                            return this;
                        case 10:
                            ids = Nano.readStrings(input, 10, ids);
                            break;
                        default:
                            if (!WireFormatNano.parseUnknownField(input, tag)) {
                                return this;
                            }
                            break;
                    }
                }
            }
        }

        public Map<String, String> extras;
        public Map<String, BeaconRange> beaconRanges;
        public Map<String, GeofenceRef> geofenceRefs;

        public BeaconCampaign() {
            clear();
        }

        public BeaconCampaign clear() {
            // All three maps start null; an empty but non-null map writes no entries either, so on
            // the wire both look the same.
            extras = null;
            beaconRanges = null;
            geofenceRefs = null;
            cachedSize = -1;
            return this;
        }

        @Override
        public void writeTo(CodedOutputByteBufferNano output) throws IOException {
            if (extras != null) {
                InternalNano.serializeMapField(output, extras, 1, InternalNano.TYPE_STRING, InternalNano.TYPE_STRING);
            }
            if (beaconRanges != null) {
                InternalNano.serializeMapField(output, beaconRanges, 2, InternalNano.TYPE_STRING, InternalNano.TYPE_MESSAGE);
            }
            if (geofenceRefs != null) {
                InternalNano.serializeMapField(output, geofenceRefs, 3, InternalNano.TYPE_STRING, InternalNano.TYPE_MESSAGE);
            }
            super.writeTo(output);
        }

        @Override
        protected int computeSerializedSize() {
            int size = super.computeSerializedSize();
            if (extras != null) {
                size += InternalNano.computeMapFieldSize(extras, 1, InternalNano.TYPE_STRING, InternalNano.TYPE_STRING);
            }
            if (beaconRanges != null) {
                size += InternalNano.computeMapFieldSize(beaconRanges, 2, InternalNano.TYPE_STRING, InternalNano.TYPE_MESSAGE);
            }
            if (geofenceRefs != null) {
                size += InternalNano.computeMapFieldSize(geofenceRefs, 3, InternalNano.TYPE_STRING, InternalNano.TYPE_MESSAGE);
            }
            return size;
        }

        @Override
        public BeaconCampaign mergeFrom(CodedInputByteBufferNano input) throws IOException {
            MapFactories.MapFactory mapFactory = MapFactories.getMapFactory();
            while (true) {
                int tag = input.readTag();
                switch (tag) {
                    case 0:
                        return this;
                    case 10:
                        // Values here are strings, so no prototype message is passed;
                        // mergeMapEntry needs one only when the value type is TYPE_MESSAGE.
                        extras = InternalNano.mergeMapEntry(input, extras, mapFactory,
                                InternalNano.TYPE_STRING, InternalNano.TYPE_STRING, null, 10, 18);
                        break;
                    case 18:
                        // The fresh BeaconRange is the object the entry's value is read into, so
                        // each key gets its own instance; an entry without a value keeps this
                        // empty message, and one without a key is stored under "".
                        beaconRanges = InternalNano.mergeMapEntry(input, beaconRanges, mapFactory,
                                InternalNano.TYPE_STRING, InternalNano.TYPE_MESSAGE, new BeaconRange(), 10, 18);
                        break;
                    case 26:
                        geofenceRefs = InternalNano.mergeMapEntry(input, geofenceRefs, mapFactory,
                                InternalNano.TYPE_STRING, InternalNano.TYPE_MESSAGE, new GeofenceRef(), 10, 18);
                        break;
                    default:
                        if (!WireFormatNano.parseUnknownField(input, tag)) {
                            return this;
                        }
                        break;
                }
            }
        }
    }

    /**
     * Fields: 1 extras (string map), 2 latitude and 3 longitude as 32-bit floats, and 4 radius as
     * int32.
     */
    final class GeofenceRegion extends MessageNano {

        public Map<String, String> extras;
        public float latitude;
        public float longitude;
        public int radius;

        public GeofenceRegion() {
            clear();
        }

        public GeofenceRegion clear() {
            extras = null;
            latitude = 0F;
            longitude = 0F;
            radius = 0;
            cachedSize = -1;
            return this;
        }

        @Override
        public void writeTo(CodedOutputByteBufferNano output) throws IOException {
            if (extras != null) {
                InternalNano.serializeMapField(output, extras, 1, InternalNano.TYPE_STRING, InternalNano.TYPE_STRING);
            }
            // Compares bit patterns rather than values, so only +0.0 counts as the default: -0.0f
            // differs in its sign bit and is written, and NaN is written too.
            if (Float.floatToIntBits(latitude) != Float.floatToIntBits(0F)) {
                output.writeFloat(2, latitude);
            }
            if (Float.floatToIntBits(longitude) != Float.floatToIntBits(0F)) {
                output.writeFloat(3, longitude);
            }
            if (radius != 0) {
                output.writeInt32(4, radius);
            }
            super.writeTo(output);
        }

        @Override
        protected int computeSerializedSize() {
            int size = super.computeSerializedSize();
            if (extras != null) {
                size += InternalNano.computeMapFieldSize(extras, 1, InternalNano.TYPE_STRING, InternalNano.TYPE_STRING);
            }
            if (Float.floatToIntBits(latitude) != Float.floatToIntBits(0F)) {
                // Each float set costs 5 bytes: one tag byte and four fixed bytes.
                size += CodedOutputByteBufferNano.computeFloatSize(2, latitude);
            }
            if (Float.floatToIntBits(longitude) != Float.floatToIntBits(0F)) {
                size += CodedOutputByteBufferNano.computeFloatSize(3, longitude);
            }
            if (radius != 0) {
                size += CodedOutputByteBufferNano.computeInt32Size(4, radius);
            }
            return size;
        }

        @Override
        public GeofenceRegion mergeFrom(CodedInputByteBufferNano input) throws IOException {
            MapFactories.MapFactory mapFactory = MapFactories.getMapFactory();
            while (true) {
                int tag = input.readTag();
                switch (tag) {
                    case 0:
                        return this;
                    case 10:
                        extras = InternalNano.mergeMapEntry(input, extras, mapFactory,
                                InternalNano.TYPE_STRING, InternalNano.TYPE_STRING, null, 10, 18);
                        break;
                    // 21 is (2 << 3) | 5, the fixed32 wire type; readFloat takes four
                    // little-endian bytes.
                    case 21:
                        latitude = input.readFloat();
                        break;
                    case 29:
                        longitude = input.readFloat();
                        break;
                    // 32 is (4 << 3) | 0, a varint; a radius written as a negative int32 would
                    // need a ten-byte varint.
                    case 32:
                        radius = input.readInt32();
                        break;
                    default:
                        if (!WireFormatNano.parseUnknownField(input, tag)) {
                            return this;
                        }
                        break;
                }
            }
        }
    }

    /**
     * A single int64 field 1, seconds, used for the start and end of ActiveWindow.
     */
    final class Timestamp extends MessageNano {

        public long seconds;

        public Timestamp() {
            clear();
        }

        public Timestamp clear() {
            seconds = 0L;
            cachedSize = -1;
            return this;
        }

        @Override
        public void writeTo(CodedOutputByteBufferNano output) throws IOException {
            // A zero value writes no bytes, so an unset Timestamp and one holding 0 both encode as
            // an empty message; only whether the parent's field is null tells them apart.
            if (seconds != 0L) {
                output.writeInt64(1, seconds);
            }
            super.writeTo(output);
        }

        @Override
        protected int computeSerializedSize() {
            int size = super.computeSerializedSize();
            if (seconds != 0L) {
                size += CodedOutputByteBufferNano.computeInt64Size(1, seconds);
            }
            return size;
        }

        @Override
        public Timestamp mergeFrom(CodedInputByteBufferNano input) throws IOException {
            while (true) {
                int tag = input.readTag();
                switch (tag) {
                    case 0:
                        return this;
                    // 8 is field 1 as a varint; a repeated tag overwrites the earlier value, so
                    // the last one read wins.
                    case 8:
                        seconds = input.readInt64();
                        break;
                    default:
                        if (!WireFormatNano.parseUnknownField(input, tag)) {
                            return this;
                        }
                        break;
                }
            }
        }
    }

    /**
     * Fields: 1 id (string), 2 details (repeated CampaignDetail) and 3 rules (RuleConfig).
     */
    final class CampaignInfo extends MessageNano {

        /**
         * One shared zero-length array, created on first use; the volatile field and the
         * double-checked lock on InternalNano.LAZY_INIT_LOCK make that single instance visible to
         * every thread without locking on later calls.
         */
        private static volatile CampaignInfo[] _emptyArray;

        public static CampaignInfo[] emptyArray() {
            if (_emptyArray == null) {
                synchronized (InternalNano.LAZY_INIT_LOCK) {
                    if (_emptyArray == null) {
                        _emptyArray = new CampaignInfo[0];
                    }
                }
            }
            return _emptyArray;
        }

        /**
         * Fields: 1 beacons (repeated BeaconCondition) and 2 actions (repeated CampaignAction).
         */
        public static final class CampaignDetail extends MessageNano {

            private static volatile CampaignDetail[] _emptyArray;

            public static CampaignDetail[] emptyArray() {
                if (_emptyArray == null) {
                    synchronized (InternalNano.LAZY_INIT_LOCK) {
                        if (_emptyArray == null) {
                            _emptyArray = new CampaignDetail[0];
                        }
                    }
                }
                return _emptyArray;
            }

            /**
             * Fields: 1 ids (repeated string) and 2 proximity (int32).
             */
            public static final class BeaconCondition extends MessageNano {

                private static volatile BeaconCondition[] _emptyArray;

                public static BeaconCondition[] emptyArray() {
                    if (_emptyArray == null) {
                        synchronized (InternalNano.LAZY_INIT_LOCK) {
                            if (_emptyArray == null) {
                                _emptyArray = new BeaconCondition[0];
                            }
                        }
                    }
                    return _emptyArray;
                }

                public String[] ids;
                public int proximity;

                public BeaconCondition() {
                    clear();
                }

                public BeaconCondition clear() {
                    ids = WireFormatNano.EMPTY_STRING_ARRAY;
                    proximity = 0;
                    cachedSize = -1;
                    return this;
                }

                @Override
                public void writeTo(CodedOutputByteBufferNano output) throws IOException {
                    Nano.writeStrings(output, 1, ids);
                    if (proximity != 0) {
                        output.writeInt32(2, proximity);
                    }
                    super.writeTo(output);
                }

                @Override
                protected int computeSerializedSize() {
                    int size = super.computeSerializedSize() + Nano.sizeOfStrings(1, ids);
                    if (proximity != 0) {
                        size += CodedOutputByteBufferNano.computeInt32Size(2, proximity);
                    }
                    return size;
                }

                @Override
                public BeaconCondition mergeFrom(CodedInputByteBufferNano input) throws IOException {
                    while (true) {
                        int tag = input.readTag();
                        switch (tag) {
                            case 0:
                                return this;
                            case 10:
                                // readStrings takes the full tag, 10, not the field number,
                                // because it counts entries by comparing tags.
                                ids = Nano.readStrings(input, 10, ids);
                                break;
                            // 16 is (2 << 3) | 0, field 2 as a varint.
                            case 16:
                                proximity = input.readInt32();
                                break;
                            default:
                                if (!WireFormatNano.parseUnknownField(input, tag)) {
                                    return this;
                                }
                                break;
                        }
                    }
                }
            }

            /**
             * Fields: 1 type (string) and 2 extras (string map).
             */
            public static final class CampaignAction extends MessageNano {

                private static volatile CampaignAction[] _emptyArray;

                public static CampaignAction[] emptyArray() {
                    if (_emptyArray == null) {
                        synchronized (InternalNano.LAZY_INIT_LOCK) {
                            if (_emptyArray == null) {
                                _emptyArray = new CampaignAction[0];
                            }
                        }
                    }
                    return _emptyArray;
                }

                public String type;
                public Map<String, String> extras;

                public CampaignAction() {
                    clear();
                }

                public CampaignAction clear() {
                    // type starts as "", not null; writeTo and computeSerializedSize call
                    // type.equals, so the field must be non-null whenever the message is written
                    // or sized.
                    type = "";
                    extras = null;
                    cachedSize = -1;
                    return this;
                }

                @Override
                public void writeTo(CodedOutputByteBufferNano output) throws IOException {
                    // An empty type is the default and is left out; a reader then sees "" again
                    // after clear.
                    if (!type.equals("")) {
                        output.writeString(1, type);
                    }
                    if (extras != null) {
                        InternalNano.serializeMapField(output, extras, 2, InternalNano.TYPE_STRING, InternalNano.TYPE_STRING);
                    }
                    super.writeTo(output);
                }

                @Override
                protected int computeSerializedSize() {
                    int size = super.computeSerializedSize();
                    // The size test uses the same condition as writeTo; if the two ever disagreed,
                    // the length prefix a parent writes would not match the bytes that follow.
                    if (!type.equals("")) {
                        size += CodedOutputByteBufferNano.computeStringSize(1, type);
                    }
                    if (extras != null) {
                        size += InternalNano.computeMapFieldSize(extras, 2, InternalNano.TYPE_STRING, InternalNano.TYPE_STRING);
                    }
                    return size;
                }

                @Override
                public CampaignAction mergeFrom(CodedInputByteBufferNano input) throws IOException {
                    MapFactories.MapFactory mapFactory = MapFactories.getMapFactory();
                    while (true) {
                        int tag = input.readTag();
                        switch (tag) {
                            case 0:
                                return this;
                            case 10:
                                type = input.readString();
                                break;
                            case 18:
                                // A later entry with the same key replaces the earlier value in
                                // extras.
                                extras = InternalNano.mergeMapEntry(input, extras, mapFactory,
                                        InternalNano.TYPE_STRING, InternalNano.TYPE_STRING, null, 10, 18);
                                break;
                            default:
                                if (!WireFormatNano.parseUnknownField(input, tag)) {
                                    return this;
                                }
                                break;
                        }
                    }
                }
            }

            public BeaconCondition[] beacons;
            public CampaignAction[] actions;

            public CampaignDetail() {
                clear();
            }

            public CampaignDetail clear() {
                // Both arrays start as their shared empty arrays, never null, so mergeFrom reads
                // their lengths without a null check.
                beacons = BeaconCondition.emptyArray();
                actions = CampaignAction.emptyArray();
                cachedSize = -1;
                return this;
            }

            @Override
            public void writeTo(CodedOutputByteBufferNano output) throws IOException {
                Nano.writeMessages(output, 1, beacons);
                Nano.writeMessages(output, 2, actions);
                super.writeTo(output);
            }

            @Override
            protected int computeSerializedSize() {
                // Example: one BeaconCondition with a 6-byte body and no actions gives 1 + 1 + 6 =
                // 8 bytes.
                return super.computeSerializedSize() + Nano.sizeOfMessages(1, beacons) + Nano.sizeOfMessages(2, actions);
            }

            @Override
            public CampaignDetail mergeFrom(CodedInputByteBufferNano input) throws IOException {
                while (true) {
                    int tag = input.readTag();
                    switch (tag) {
                        case 0:
                            return this;
                        case 10: {
                            int arrayLength = WireFormatNano.getRepeatedFieldArrayLength(input, 10);
                            // Merging into a detail that already has beacons appends the new ones
                            // after them.
                            int i = beacons.length;
                            BeaconCondition[] newArray = new BeaconCondition[i + arrayLength];
                            System.arraycopy(beacons, 0, newArray, 0, i);
                            for (; i < newArray.length - 1; i++) {
                                newArray[i] = new BeaconCondition();
                                input.readMessage(newArray[i]);
                                input.readTag();
                            }
                            newArray[i] = new BeaconCondition();
                            input.readMessage(newArray[i]);
                            beacons = newArray;
                            break;
                        }
                        case 18: {
                            int arrayLength = WireFormatNano.getRepeatedFieldArrayLength(input, 18);
                            int i = actions.length;
                            CampaignAction[] newArray = new CampaignAction[i + arrayLength];
                            System.arraycopy(actions, 0, newArray, 0, i);
                            for (; i < newArray.length - 1; i++) {
                                newArray[i] = new CampaignAction();
                                input.readMessage(newArray[i]);
                                input.readTag();
                            }
                            newArray[i] = new CampaignAction();
                            input.readMessage(newArray[i]);
                            actions = newArray;
                            break;
                        }
                        default:
                            if (!WireFormatNano.parseUnknownField(input, tag)) {
                                return this;
                            }
                            break;
                    }
                }
            }
        }

        /**
         * Fields: 1 triggerInterval (int32), 2 activeWindow and 3 status (messages), and 4
         * customExpression (string).
         */
        public static final class RuleConfig extends MessageNano {

            /**
             * Fields: 1 start and 2 end (Timestamp), 3 weekdays (repeated bool), and 4 startMinute
             * and 5 endMinute (int32).
             */
            public static final class ActiveWindow extends MessageNano {

                public Timestamp start;
                public Timestamp end;
                public boolean[] weekdays;
                public int startMinute;
                public int endMinute;

                public ActiveWindow() {
                    clear();
                }

                public ActiveWindow clear() {
                    start = null;
                    end = null;
                    // The default is the shared empty boolean array; merging always builds a new
                    // array, so the shared one stays empty.
                    weekdays = WireFormatNano.EMPTY_BOOLEAN_ARRAY;
                    startMinute = 0;
                    endMinute = 0;
                    cachedSize = -1;
                    return this;
                }

                @Override
                public void writeTo(CodedOutputByteBufferNano output) throws IOException {
                    if (start != null) {
                        // writeMessage takes the length prefix from the child's cached size;
                        // MessageNano.toByteArray refreshes every size through getSerializedSize
                        // before calling writeTo.
                        output.writeMessage(1, start);
                    }
                    if (end != null) {
                        output.writeMessage(2, end);
                    }
                    // Every element is written, false included, so positions survive the round
                    // trip: {true, false} writes two entries.
                    for (boolean day : weekdays) {
                        output.writeBool(3, day);
                    }
                    if (startMinute != 0) {
                        output.writeInt32(4, startMinute);
                    }
                    if (endMinute != 0) {
                        output.writeInt32(5, endMinute);
                    }
                    super.writeTo(output);
                }

                @Override
                protected int computeSerializedSize() {
                    int size = super.computeSerializedSize();
                    if (start != null) {
                        size += CodedOutputByteBufferNano.computeMessageSize(1, start);
                    }
                    if (end != null) {
                        size += CodedOutputByteBufferNano.computeMessageSize(2, end);
                    }
                    // Each bool costs one tag byte and one value byte whatever its value, so the
                    // count times computeBoolSize(3, false) is exact; seven weekdays add 14 bytes.
                    size += weekdays.length * CodedOutputByteBufferNano.computeBoolSize(3, false);
                    if (startMinute != 0) {
                        size += CodedOutputByteBufferNano.computeInt32Size(4, startMinute);
                    }
                    if (endMinute != 0) {
                        size += CodedOutputByteBufferNano.computeInt32Size(5, endMinute);
                    }
                    return size;
                }

                @Override
                public ActiveWindow mergeFrom(CodedInputByteBufferNano input) throws IOException {
                    while (true) {
                        int tag = input.readTag();
                        switch (tag) {
                            case 0:
                                return this;
                            case 10:
                                // A repeated tag-10 entry merges into the existing Timestamp
                                // instead of replacing it; with its single field, the later
                                // seconds value wins.
                                if (start == null) {
                                    start = new Timestamp();
                                }
                                input.readMessage(start);
                                break;
                            case 18:
                                if (end == null) {
                                    end = new Timestamp();
                                }
                                input.readMessage(end);
                                break;
                            // 24 is field 3 unpacked, one bool per tag, counted and read like the
                            // other unpacked repeated fields.
                            case 24: {
                                int arrayLength = WireFormatNano.getRepeatedFieldArrayLength(input, 24);
                                int i = weekdays.length;
                                boolean[] newArray = new boolean[i + arrayLength];
                                System.arraycopy(weekdays, 0, newArray, 0, i);
                                for (; i < newArray.length - 1; i++) {
                                    newArray[i] = input.readBool();
                                    input.readTag();
                                }
                                newArray[i] = input.readBool();
                                weekdays = newArray;
                                break;
                            }
                            // 26 is field 3 packed; as in BeaconRange, the bools are counted up to
                            // the limit, the position is rewound and the array is filled in a
                            // second pass.
                            case 26: {
                                int limit = input.pushLimit(input.readRawVarint32());
                                int startPos = input.getPosition();
                                int arrayLength = 0;
                                while (input.getBytesUntilLimit() > 0) {
                                    input.readBool();
                                    arrayLength++;
                                }
                                input.rewindToPosition(startPos);
                                int i = weekdays.length;
                                boolean[] newArray = new boolean[i + arrayLength];
                                System.arraycopy(weekdays, 0, newArray, 0, i);
                                for (; i < newArray.length; i++) {
                                    newArray[i] = input.readBool();
                                }
                                weekdays = newArray;
                                input.popLimit(limit);
                                break;
                            }
                            // 32 and 40 are fields 4 and 5 as varints; 0 is the default on both
                            // and is never written.
                            case 32:
                                startMinute = input.readInt32();
                                break;
                            case 40:
                                endMinute = input.readInt32();
                                break;
                            default:
                                if (!WireFormatNano.parseUnknownField(input, tag)) {
                                    return this;
                                }
                                break;
                        }
                    }
                }
            }

            /**
             * A single bool field 1, enabled.
             */
            public static final class Status extends MessageNano {

                public boolean enabled;

                public Status() {
                    clear();
                }

                public Status clear() {
                    enabled = false;
                    cachedSize = -1;
                    return this;
                }

                @Override
                public void writeTo(CodedOutputByteBufferNano output) throws IOException {
                    // false is left out, so a Status with enabled false encodes as a zero-length
                    // message; the reader still creates the object, which keeps it apart from a
                    // null status.
                    if (enabled) {
                        output.writeBool(1, enabled);
                    }
                    super.writeTo(output);
                }

                @Override
                protected int computeSerializedSize() {
                    int size = super.computeSerializedSize();
                    if (enabled) {
                        // computeBoolSize(1, true) is 2 bytes: one for the tag and one for the
                        // value.
                        size += CodedOutputByteBufferNano.computeBoolSize(1, enabled);
                    }
                    return size;
                }

                @Override
                public Status mergeFrom(CodedInputByteBufferNano input) throws IOException {
                    while (true) {
                        int tag = input.readTag();
                        switch (tag) {
                            case 0:
                                return this;
                            case 8:
                                enabled = input.readBool();
                                break;
                            default:
                                if (!WireFormatNano.parseUnknownField(input, tag)) {
                                    return this;
                                }
                                break;
                        }
                    }
                }
            }

            public int triggerInterval;
            public ActiveWindow activeWindow;
            public Status status;
            public String customExpression;

            public RuleConfig() {
                clear();
            }

            public RuleConfig clear() {
                triggerInterval = 0;
                activeWindow = null;
                status = null;
                // "" is the default expression; the reader restores "" when field 4 is absent,
                // never null.
                customExpression = "";
                cachedSize = -1;
                return this;
            }

            @Override
            public void writeTo(CodedOutputByteBufferNano output) throws IOException {
                if (triggerInterval != 0) {
                    output.writeInt32(1, triggerInterval);
                }
                if (activeWindow != null) {
                    // A null activeWindow writes nothing, while an empty one writes a tag and a
                    // zero length, so a reader can tell the two apart.
                    output.writeMessage(2, activeWindow);
                }
                if (status != null) {
                    output.writeMessage(3, status);
                }
                if (!customExpression.equals("")) {
                    output.writeString(4, customExpression);
                }
                super.writeTo(output);
            }

            @Override
            protected int computeSerializedSize() {
                int size = super.computeSerializedSize();
                if (triggerInterval != 0) {
                    size += CodedOutputByteBufferNano.computeInt32Size(1, triggerInterval);
                }
                if (activeWindow != null) {
                    size += CodedOutputByteBufferNano.computeMessageSize(2, activeWindow);
                }
                if (status != null) {
                    size += CodedOutputByteBufferNano.computeMessageSize(3, status);
                }
                if (!customExpression.equals("")) {
                    size += CodedOutputByteBufferNano.computeStringSize(4, customExpression);
                }
                return size;
            }

            @Override
            public RuleConfig mergeFrom(CodedInputByteBufferNano input) throws IOException {
                while (true) {
                    int tag = input.readTag();
                    switch (tag) {
                        case 0:
                            return this;
                        case 8:
                            triggerInterval = input.readInt32();
                            break;
                        // A repeated tag 18 merges into the existing ActiveWindow: scalars are
                        // overwritten and weekdays grows by the new entries.
                        case 18:
                            if (activeWindow == null) {
                                activeWindow = new ActiveWindow();
                            }
                            input.readMessage(activeWindow);
                            break;
                        // Same merge rule for status: a second entry updates the same Status
                        // object.
                        case 26:
                            if (status == null) {
                                status = new Status();
                            }
                            input.readMessage(status);
                            break;
                        case 34:
                            customExpression = input.readString();
                            break;
                        default:
                            if (!WireFormatNano.parseUnknownField(input, tag)) {
                                return this;
                            }
                            break;
                    }
                }
            }
        }

        public String id;
        public CampaignDetail[] details;
        public RuleConfig rules;

        public CampaignInfo() {
            clear();
        }

        public CampaignInfo clear() {
            // id starts as "" and the arrays as shared empty arrays, so writeTo can call id.equals
            // and iterate details without null checks.
            id = "";
            details = CampaignDetail.emptyArray();
            rules = null;
            cachedSize = -1;
            return this;
        }

        @Override
        public void writeTo(CodedOutputByteBufferNano output) throws IOException {
            if (!id.equals("")) {
                output.writeString(1, id);
            }
            // Null entries in details are skipped, as in every repeated message field written
            // through Nano.
            Nano.writeMessages(output, 2, details);
            if (rules != null) {
                output.writeMessage(3, rules);
            }
            super.writeTo(output);
        }

        @Override
        protected int computeSerializedSize() {
            int size = super.computeSerializedSize();
            if (!id.equals("")) {
                size += CodedOutputByteBufferNano.computeStringSize(1, id);
            }
            size += Nano.sizeOfMessages(2, details);
            if (rules != null) {
                size += CodedOutputByteBufferNano.computeMessageSize(3, rules);
            }
            return size;
        }

        @Override
        public CampaignInfo mergeFrom(CodedInputByteBufferNano input) throws IOException {
            while (true) {
                int tag = input.readTag();
                switch (tag) {
                    case 0:
                        return this;
                    case 10:
                        id = input.readString();
                        break;
                    // Consecutive tag-18 entries are read as one run; entries separated by other
                    // fields are appended run by run, keeping their order in the input.
                    case 18: {
                        int arrayLength = WireFormatNano.getRepeatedFieldArrayLength(input, 18);
                        int i = details.length;
                        CampaignDetail[] newArray = new CampaignDetail[i + arrayLength];
                        System.arraycopy(details, 0, newArray, 0, i);
                        for (; i < newArray.length - 1; i++) {
                            newArray[i] = new CampaignDetail();
                            input.readMessage(newArray[i]);
                            input.readTag();
                        }
                        newArray[i] = new CampaignDetail();
                        input.readMessage(newArray[i]);
                        details = newArray;
                        break;
                    }
                    // rules is created on the first tag 26 and merged into on later ones.
                    case 26:
                        if (rules == null) {
                            rules = new RuleConfig();
                        }
                        input.readMessage(rules);
                        break;
                    default:
                        if (!WireFormatNano.parseUnknownField(input, tag)) {
                            return this;
                        }
                        break;
                }
            }
        }
    }

    /** The repeated string and message fields, written, sized and read as protoc writes them inline. */
    final class Nano {

        /**
         * Only static helpers; the private constructor prevents instances.
         */
        private Nano() {
        }

        /**
         * Null elements are skipped; the matching size method must skip the same ones or the
         * computed length prefix would not match the bytes written.
         */
        static void writeStrings(CodedOutputByteBufferNano output, int field, String[] values) throws IOException {
            for (String value : values) {
                if (value != null) {
                    output.writeString(field, value);
                }
            }
        }

        /**
         * Example: {"ab", null} for field 1 gives 4 bytes: tag, length and two characters, with
         * the null adding nothing.
         */
        static int sizeOfStrings(int field, String[] values) {
            int size = 0;
            for (String value : values) {
                if (value != null) {
                    size += CodedOutputByteBufferNano.computeStringSize(field, value);
                }
            }
            return size;
        }

        /**
         * Writes each non-null message with its tag and length prefix, in array order.
         */
        static void writeMessages(CodedOutputByteBufferNano output, int field, MessageNano[] values) throws IOException {
            for (MessageNano value : values) {
                if (value != null) {
                    output.writeMessage(field, value);
                }
            }
        }

        /**
         * Mirrors writeMessages, skipping the same null elements so the size stays equal to the
         * bytes written.
         */
        static int sizeOfMessages(int field, MessageNano[] values) {
            int size = 0;
            for (MessageNano value : values) {
                if (value != null) {
                    size += CodedOutputByteBufferNano.computeMessageSize(field, value);
                }
            }
            return size;
        }

        /**
         * Takes the full tag, not the field number, and returns a new array that the caller must
         * assign; a null values array counts as empty. Example: two existing strings and three
         * consecutive entries return a length-5 array with the old two first.
         */
        static String[] readStrings(CodedInputByteBufferNano input, int tag, String[] values) throws IOException {
            int arrayLength = WireFormatNano.getRepeatedFieldArrayLength(input, tag);
            int i = values == null ? 0 : values.length;
            String[] newArray = new String[i + arrayLength];
            if (i != 0) {
                System.arraycopy(values, 0, newArray, 0, i);
            }
            // All but the last string are followed by readTag to consume the next entry's tag.
            for (; i < newArray.length - 1; i++) {
                newArray[i] = input.readString();
                input.readTag();
            }
            // The tag after the last string is left unread for the caller's switch loop.
            newArray[i] = input.readString();
            return newArray;
        }
    }
}
