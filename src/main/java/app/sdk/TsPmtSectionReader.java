/*
 * Parses a program map section of an MPEG transport stream and sets up a payload reader for each
 * elementary stream it lists. consume reads the header fields, walks each stream entry and its
 * descriptors to pick a stream type, and stages new readers in payloadReaders and streamPids keyed
 * by PID. After the last entry it initializes the staged readers, registers them in the
 * extractor's tsPayloadReaders, removes the reader for pmtPid and ends the extractor's tracks. It
 * writes the extractor's trackIds, trackPids, pcrPid, output and tracksEnded state.
 */
package app.sdk;

import android.util.SparseArray;
import android.util.SparseBooleanArray;
import android.util.SparseIntArray;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public final class TsPmtSectionReader implements SectionPayloadReader {
    /**
     * Five-byte scratch buffer reused to pull bit fields out of the fixed two-byte and five-byte
     * parts of the section.
     */
    public final BitArrayReader bitArray;
    public final TsExtractor extractor;
    /**
     * Staging for one section; entries are added in pairs with streamPids under the same keys, so
     * index positions of the two arrays line up when walked together.
     */
    public final SparseArray<TsPayloadReader> payloadReaders;
    public final int pmtPid;
    public final SparseIntArray streamPids;

    /**
     * No-op; readers for this section are initialized inside consume once the streams are known.
     */
    @Override
    public final void init(TimestampAdjuster timestampAdjuster, ExtractorOutput extractorOutput, TrackIdGenerator trackIdGenerator) {
    }

    public TsPmtSectionReader(TsExtractor tsExtractor, int i) {
        this.extractor = tsExtractor;
        this.bitArray = new BitArrayReader(5, new byte[5]);
        this.payloadReaders = new SparseArray<>();
        this.streamPids = new SparseIntArray();
        this.pmtPid = i;
    }

    @Override
    public final void consume(ByteArrayReader sectionData) {
        // Sections whose first byte is not 2 are ignored entirely.
        if (sectionData.readUnsignedByte() == 2) {
            TsExtractor tsExtractor = this.extractor;
            List<TimestampAdjuster> timestampAdjusters = tsExtractor.timestampAdjusters;
            // Every reader created from this section shares the first timestamp adjuster, so the
            // list must not be empty.
            TimestampAdjuster timestampAdjuster = timestampAdjusters.get(0);
            // With the top bit of this byte clear, the rest of the section is skipped and no
            // readers change.
            if ((sectionData.readUnsignedByte() & 128) != 0) {
                sectionData.skipBytes(1);
                // Program number, later passed to each TrackIdGenerator.
                int programNumber = sectionData.readUnsignedShort();
                sectionData.skipBytes(3);
                BitArrayReader bits = this.bitArray;
                sectionData.readBytes(bits.data, 0, 2);
                bits.setPosition(0);
                bits.skipBits(3);
                // Drops the top 3 bits and keeps 13; bytes 0xE1 0x00 give PCR PID 0x100 = 256.
                tsExtractor.pcrPid = bits.readBits(13);
                sectionData.readBytes(bits.data, 0, 2);
                bits.setPosition(0);
                bits.skipBits(4);
                // Drops 4 bits and keeps a 12-bit length of program-level data, which is skipped
                // whole; bytes 0xF0 0x06 skip 6 bytes.
                sectionData.skipBytes(bits.readBits(12));
                SparseArray<TsPayloadReader> readers = this.payloadReaders;
                // Staging from any earlier section is cleared, so only this section's new streams
                // are registered.
                readers.clear();
                SparseIntArray pids = this.streamPids;
                pids.clear();
                // Each stream entry takes 5 bytes plus its descriptor length from this count, and
                // the loop finishes once it reaches zero or below.
                int remainingLength = sectionData.bytesLeft();
                while (true) {
                    SparseBooleanArray trackIds = tsExtractor.trackIds;
                    if (remainingLength > 0) {
                        sectionData.readBytes(bits.data, 0, 5);
                        bits.setPosition(0);
                        int streamType = bits.readBits(8);
                        bits.skipBits(3);
                        int elementaryPid = bits.readBits(13);
                        bits.skipBits(4);
                        // Example entry 1B E1 00 F0 00 gives stream type 27, PID 256 and no
                        // descriptor bytes.
                        int esInfoLength = bits.readBits(12);
                        int esInfoStart = sectionData.position;
                        int esInfoEnd = esInfoStart + esInfoLength;
                        List<DvbSubtitleInfo> dvbSubtitleInfos = null;
                        String language = null;
                        // -1 means no descriptor named a type; a later descriptor overrides an
                        // earlier one's choice.
                        int descriptorStreamType = -1;
                        while (sectionData.position < esInfoEnd) {
                            int descriptorTag = sectionData.readUnsignedByte();
                            int descriptorEnd = sectionData.readUnsignedByte() + sectionData.position;
                            // A descriptor that claims more bytes than the entry holds stops
                            // descriptor parsing, and the jump to esInfoEnd below keeps the next
                            // entry aligned.
                            if (descriptorEnd > esInfoEnd) {
                                break;
                            }
                            if (descriptorTag == 5) {
                                // Only four identifier values set a type; any other value leaves
                                // descriptorStreamType as it was.
                                long formatIdentifier = sectionData.readUnsignedInt();
                                if (formatIdentifier == 1094921523) {
                                    descriptorStreamType = 129;
                                } else if (formatIdentifier == 1161904947) {
                                    descriptorStreamType = 135;
                                } else if (formatIdentifier == 1094921524) {
                                    descriptorStreamType = 172;
                                } else if (formatIdentifier == 1212503619) {
                                    descriptorStreamType = 36;
                                }
                            } else if (descriptorTag == 106) {
                                descriptorStreamType = 129;
                            } else if (descriptorTag == 122) {
                                descriptorStreamType = 135;
                            } else if (descriptorTag == 127) {
                                // This tag sets a type only when its first payload byte is 21.
                                if (sectionData.readUnsignedByte() == 21) {
                                    descriptorStreamType = 172;
                                }
                            } else if (descriptorTag == 123) {
                                descriptorStreamType = 138;
                            } else if (descriptorTag == 10) {
                                // Three-byte language code with whitespace trimmed; the last such
                                // descriptor in the entry wins.
                                language = sectionData.readString(3, TextCharsets.DEFAULT).trim();
                            } else if (descriptorTag == 89) {
                                ArrayList<DvbSubtitleInfo> arrayList2 = new ArrayList<>();
                                // Each subtitle entry is 8 bytes (3 for language, 1 skipped, 4
                                // kept raw), so a 16-byte descriptor yields two entries.
                                while (sectionData.position < descriptorEnd) {
                                    String subtitleLanguage = sectionData.readString(3, TextCharsets.DEFAULT).trim();
                                    sectionData.readUnsignedByte();
                                    byte[] bytes = new byte[4];
                                    sectionData.readBytes(bytes, 0, 4);
                                    arrayList2.add(new DvbSubtitleInfo(bytes, subtitleLanguage));
                                }
                                dvbSubtitleInfos = arrayList2;
                                descriptorStreamType = 89;
                            } else if (descriptorTag == 111) {
                                descriptorStreamType = 257;
                            }
                            // Skips whatever the tag handler left unread, so unknown tags and
                            // partly read ones both end exactly at descriptorEnd.
                            sectionData.skipBytes(descriptorEnd - sectionData.position);
                        }
                        sectionData.setPosition(esInfoEnd);
                        // EsInfo gets its own copy of the raw descriptor bytes rather than a view
                        // into the section buffer.
                        EsInfo esInfo = new EsInfo(descriptorStreamType, language, dvbSubtitleInfos, Arrays.copyOfRange(sectionData.data, esInfoStart, esInfoEnd));
                        // Types 5 and 6 take the type found in descriptors; with none found they
                        // become -1 and get no reader.
                        if (streamType == 6 || streamType == 5) {
                            streamType = descriptorStreamType;
                        }
                        // Example: an esInfoLength of 6 makes an 11-byte entry, so 20 remaining
                        // bytes drop to 9.
                        int entryLength = esInfoLength + 5;
                        int remaining = remainingLength - entryLength;
                        // PIDs already marked as tracks are skipped, so a repeated section only
                        // adds streams not seen before.
                        if (!trackIds.get(elementaryPid)) {
                            PayloadReaderFactory factory = tsExtractor.payloadReaderFactory;
                            TsPayloadReader payloadReader;
                            // Types with no case get a null reader, but the PID is still staged
                            // and later marked as a track.
                            switch (streamType) {
                                case 2:
                                    payloadReader = new PesReader(new H262Reader(new UserDataReader(factory.getClosedCaptionFormats(esInfo))));
                                    break;
                                case 3:
                                case 4:
                                    payloadReader = new PesReader(new MpegAudioReader(language));
                                    break;
                                case 15:
                                    payloadReader = new PesReader(new AdtsReader(false, language));
                                    break;
                                case 16:
                                    payloadReader = new PesReader(new H263Reader(new UserDataReader(factory.getClosedCaptionFormats(esInfo))));
                                    break;
                                case 17:
                                    payloadReader = new PesReader(new LatmReader(language));
                                    break;
                                case 21:
                                    payloadReader = new PesReader(new Id3Reader());
                                    break;
                                case 27:
                                    payloadReader = new PesReader(new H264Reader(new SeiReader(factory.getClosedCaptionFormats(esInfo))));
                                    break;
                                case 36:
                                    payloadReader = new PesReader(new H265Reader(new SeiReader(factory.getClosedCaptionFormats(esInfo))));
                                    break;
                                case 89:
                                    payloadReader = new PesReader(new DvbSubtitleReader(esInfo.dvbSubtitleInfos));
                                    break;
                                case 129:
                                case 135:
                                    payloadReader = new PesReader(new Ac3Reader(language));
                                    break;
                                case 134:
                                    payloadReader = new SectionReader(new PassthroughSectionPayloadReader("application/x-scte35"));
                                    break;
                                case 138:
                                    payloadReader = new PesReader(new DtsReader(language));
                                    break;
                                case 172:
                                    payloadReader = new PesReader(new Ac4Reader(language));
                                    break;
                                case 257:
                                    payloadReader = new SectionReader(new PassthroughSectionPayloadReader("application/vnd.dvb.ait"));
                                    break;
                                default:
                                    payloadReader = null;
                                    break;
                            }
                            // Key and value are both the PID, so trackId and trackPid below are
                            // equal.
                            pids.put(elementaryPid, elementaryPid);
                            readers.put(elementaryPid, payloadReader);
                        }
                        remainingLength = remaining;
                    } else {
                        // Runs once all entries are consumed; this is where the staged streams
                        // take effect in the extractor.
                        int size = pids.size();
                        int index = 0;
                        while (true) {
                            if (index >= size) {
                                break;
                            }
                            int trackId = pids.keyAt(index);
                            int trackPid = pids.valueAt(index);
                            // Marking the PID here is what makes the trackIds check above skip it
                            // in later sections.
                            trackIds.put(trackId, true);
                            tsExtractor.trackPids.put(trackPid, true);
                            TsPayloadReader reader = readers.valueAt(index);
                            // Null readers leave their PID marked as a track but never registered,
                            // so its packets find no reader.
                            if (reader != null) {
                                // Each registered reader is initialized with the shared timestamp
                                // adjuster and the extractor's output before it is stored under
                                // its PID.
                                TrackIdGenerator trackIdGenerator = new TrackIdGenerator(programNumber, trackId, 8192);
                                reader.init(timestampAdjuster, tsExtractor.output, trackIdGenerator);
                                tsExtractor.tsPayloadReaders.put(trackPid, reader);
                            }
                            index++;
                        }
                        // Removes the reader for this section's own PID from the extractor.
                        tsExtractor.tsPayloadReaders.remove(this.pmtPid);
                        // endTracks runs only after every staged reader has been initialized, and
                        // tracksEnded then records it.
                        tsExtractor.output.endTracks();
                        tsExtractor.tracksEnded = true;
                        return;
                    }
                }
            }
        }
    }
}
