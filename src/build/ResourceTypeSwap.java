/*
 * Renumbers resource type ids 0x01 and 0x02 of package 0x7f inside a built apk, then applies the
 * same renumbering to id literals in R.java files. main calls swapApk, which copies every zip
 * entry and patches resources.arsc through table, pkg, entries and value, and compiled XML through
 * xml and value; swapJava then edits the sources. swapId and swapType hold the one rule every path
 * uses, so the table, the XML and R.java always agree. Each patch overwrites a fixed-width field
 * in place, so no chunk changes size and every offset read from the data stays valid.
 */
import java.io.IOException;
import java.io.InputStream;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.Enumeration;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import java.util.stream.Stream;
import java.util.zip.CRC32;
import java.util.zip.ZipEntry;
import java.util.zip.ZipFile;
import java.util.zip.ZipOutputStream;

/**
 * Build step after Debian's aapt (v1): swaps the resource type ids 0x01 and 0x02 of package 0x7f in
 * an apk and in the R.java files aapt generated beside it.
 *
 * The R classes of the first commit number anim as type 0x01 and attr as 0x02. aapt v1 only writes
 * tables whose first type is attr, so the build pins anim to 0x02, lets attr take 0x01, and this
 * step exchanges the two: the type string pool, the type and type-spec chunks, every reference in
 * the table (values, bag keys, bag parents) and in each compiled XML file (resource map, attribute
 * values).
 *
 * Usage: java ResourceTypeSwap.java in.apk out.apk [dir with generated R.java files]
 */
public class ResourceTypeSwap {

    private static final int PACKAGE = 0x7f;
    /**
     * A and B must be distinct and at least 1, because pkg indexes the type string offsets with A
     * - 1 and B - 1.
     */
    private static final int A = 0x01;
    private static final int B = 0x02;

    public static void main(String[] args) throws IOException {
        swapApk(Paths.get(args[0]), Paths.get(args[1]));
        if (args.length > 2) {
            try (Stream<Path> files = Files.walk(Paths.get(args[2]))) {
                // Every file named exactly R.java anywhere below the directory is rewritten. The
                // cast lets a plain for loop consume the stream, so IOException from swapJava can
                // propagate, and the try block closes the walk.
                for (Path p : (Iterable<Path>) files.filter(f -> f.getFileName().toString().equals("R.java"))::iterator) {
                    swapJava(p);
                }
            }
        }
    }

    /**
     * Ids are 0xPPTTEEEE (package, type, entry): 0x7f010005 becomes 0x7f020005 and back, while
     * 0x7f030001 or 0x01010000 is returned unchanged.
     */
    static int swapId(int id) {
        if ((id >>> 24) != PACKAGE) return id;
        int type = (id >>> 16) & 0xff;
        if (type == A) return (id & 0xff00ffff) | (B << 16);
        if (type == B) return (id & 0xff00ffff) | (A << 16);
        return id;
    }

    static int swapType(int type) {
        return type == A ? B : type == B ? A : type;
    }

    // ---- apk ----

    static void swapApk(Path in, Path out) throws IOException {
        try (ZipFile zip = new ZipFile(in.toFile());
             ZipOutputStream zos = new ZipOutputStream(Files.newOutputStream(out))) {
            Enumeration<? extends ZipEntry> entries = zip.entries();
            while (entries.hasMoreElements()) {
                ZipEntry e = entries.nextElement();
                byte[] data;
                try (InputStream is = zip.getInputStream(e)) {
                    data = is.readAllBytes();
                }
                ByteBuffer buf = ByteBuffer.wrap(data).order(ByteOrder.LITTLE_ENDIAN);
                if (e.getName().equals("resources.arsc")) {
                    table(buf);
                } else if (e.getName().endsWith(".xml") && data.length >= 8 && buf.getShort(0) == 0x0003) {
                    xml(buf);
                }
                ZipEntry o = new ZipEntry(e.getName());
                o.setMethod(e.getMethod());
                o.setTime(e.getTime());
                // For a STORED entry, ZipOutputStream needs the size, compressed size and CRC
                // before putNextEntry, and they must describe the patched bytes; deflated entries
                // get theirs from the stream.
                if (e.getMethod() == ZipEntry.STORED) {
                    CRC32 crc = new CRC32();
                    crc.update(data);
                    o.setSize(data.length);
                    o.setCompressedSize(data.length);
                    o.setCrc(crc.getValue());
                }
                zos.putNextEntry(o);
                zos.write(data);
                zos.closeEntry();
            }
        }
    }

    /** ResTable: header, global string pool, packages. */
    static void table(ByteBuffer b) {
        int headerSize = b.getShort(2) & 0xffff;
        int end = b.getInt(4);
        // Steps from chunk to chunk using each chunk's size at offset 4, skipping the global
        // string pool; only package chunks (0x0200) are patched.
        for (int p = headerSize; p < end; p += b.getInt(p + 4)) {
            if (b.getShort(p) == 0x0200) pkg(b, p);
        }
    }

    static void pkg(ByteBuffer b, int start) {
        if (b.getInt(start + 8) != PACKAGE) return;
        int headerSize = b.getShort(start + 2) & 0xffff;
        int end = start + b.getInt(start + 4);
        // type strings: entry i names type i + 1; swapping two offsets swaps the names
        int pool = start + b.getInt(start + 8 + 4 + 256);
        // typeStrings lies after the 4-byte id and the 256-byte name, relative to the package
        // start; the offsets array follows the pool header.
        int offsets = pool + (b.getShort(pool + 2) & 0xffff);
        // With A = 1 and B = 2, the first two offset slots trade values while the string bytes
        // stay where they are.
        int oa = b.getInt(offsets + 4 * (A - 1));
        b.putInt(offsets + 4 * (A - 1), b.getInt(offsets + 4 * (B - 1)));
        b.putInt(offsets + 4 * (B - 1), oa);
        // Child chunks are the string pools, type specs (0x0202) and types (0x0201); specs and
        // types both keep their id byte at offset 8.
        for (int p = start + headerSize; p < end; p += b.getInt(p + 4)) {
            int type = b.getShort(p) & 0xffff;
            if (type == 0x0202) {
                b.put(p + 8, (byte) swapType(b.get(p + 8) & 0xff));
            } else if (type == 0x0201) {
                b.put(p + 8, (byte) swapType(b.get(p + 8) & 0xff));
                entries(b, p);
            }
        }
    }

    /** ResTable_type: offsets, then entries (a value, or a bag with parent and keyed values). */
    static void entries(ByteBuffer b, int chunk) {
        // entryCount is at offset 12 and entriesStart at 16. One 32-bit offset per entry follows
        // the header, and -1 means no entry in this configuration.
        int headerSize = b.getShort(chunk + 2) & 0xffff;
        int count = b.getInt(chunk + 12);
        int entriesStart = chunk + b.getInt(chunk + 16);
        for (int i = 0; i < count; i++) {
            int off = b.getInt(chunk + headerSize + 4 * i);
            if (off == -1) continue;
            int e = entriesStart + off;
            int size = b.getShort(e) & 0xffff;
            int flags = b.getShort(e + 2) & 0xffff;
            // Flag 0x0001 marks a bag: the parent id is at e + 8 and the map count at e + 12,
            // followed by 12-byte maps of a key id and a Res_value. With size 16 and count 2, the
            // values sit at e + 20 and e + 32.
            if ((flags & 0x0001) != 0) {
                b.putInt(e + 8, swapId(b.getInt(e + 8)));
                int n = b.getInt(e + 12);
                for (int m = 0, q = e + size; m < n; m++, q += 12) {
                    b.putInt(q, swapId(b.getInt(q)));
                    value(b, q + 4);
                }
            } else {
                value(b, e + size);
            }
        }
    }

    /** Res_value: references and attribute references (plain or dynamic) carry ids. */
    static void value(ByteBuffer b, int v) {
        int dataType = b.get(v + 3) & 0xff;
        // dataType 0x01 and 0x02 are reference and attribute, and 0x07 and 0x08 are their dynamic
        // forms; other types hold literal data and are left alone.
        if (dataType == 0x01 || dataType == 0x02 || dataType == 0x07 || dataType == 0x08) {
            b.putInt(v + 4, swapId(b.getInt(v + 4)));
        }
    }

    /** Compiled XML: resource map (attribute ids), element attributes, CDATA values. */
    static void xml(ByteBuffer b) {
        int end = b.getInt(4);
        for (int p = b.getShort(2) & 0xffff; p < end; p += b.getInt(p + 4)) {
            int type = b.getShort(p) & 0xffff;
            int headerSize = b.getShort(p + 2) & 0xffff;
            if (type == 0x0180) {
                for (int q = p + headerSize; q < p + b.getInt(p + 4); q += 4) {
                    b.putInt(q, swapId(b.getInt(q)));
                }
            } else if (type == 0x0102) {
                int ext = p + headerSize;
                int attributeStart = b.getShort(ext + 8) & 0xffff;
                int attributeSize = b.getShort(ext + 10) & 0xffff;
                int attributeCount = b.getShort(ext + 12) & 0xffff;
                for (int i = 0; i < attributeCount; i++) {
                    // Each attribute's typedValue comes after namespace, name and rawValue, at
                    // offset 12. With attributeStart 20 and attributeSize 20, the second value is
                    // at ext + 52.
                    value(b, ext + attributeStart + i * attributeSize + 12);
                }
            } else if (type == 0x0104) {
                value(b, p + headerSize + 4);
            }
        }
    }

    // ---- R.java ----

    static void swapJava(Path p) throws IOException {
        String s = new String(Files.readAllBytes(p), StandardCharsets.UTF_8);
        Matcher m = Pattern.compile("0x7f([0-9a-f]{2})([0-9a-f]{4})").matcher(s);
        StringBuffer out = new StringBuffer();
        while (m.find()) {
            // 0x7f020003 becomes 0x7f010003. %08x keeps the same width, and the replacement holds
            // no $ or backslash, so the surrounding text is untouched.
            int id = swapId((int) Long.parseLong("7f" + m.group(1) + m.group(2), 16));
            m.appendReplacement(out, String.format("0x%08x", id));
        }
        m.appendTail(out);
        Files.write(p, out.toString().getBytes(StandardCharsets.UTF_8));
    }
}
