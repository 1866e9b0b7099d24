/*
 * Part of the stand-in server (see StubServer): images. /static/img/<name>.png is a plain
 * solid-colour placeholder picture, its colour taken from its name; /static/upload/<name> is a
 * file that was uploaded.
 */
package stubs.server;

import java.io.ByteArrayOutputStream;
import java.util.zip.CRC32;
import java.util.zip.Deflater;

public class StaticRoutes {
	static void register(StubServer s) {
		s.route("/static/img/*", req -> placeholder(req.path.hashCode()));
		s.route("/static/upload/*", req -> {
			byte[] file = req.store.files.get(req.path.substring("/static/upload/".length()));
			return file != null ? file : placeholder(0);
		});
	}

	static byte[] placeholder(int seed) throws Exception {
		int w = 16, h = 16;
		byte[] raw = new byte[h * (1 + w * 3)];
		for (int y = 0; y < h; y++) {
			int o = y * (1 + w * 3);
			for (int x = 0; x < w; x++) {
				raw[o + 1 + x * 3] = (byte) (seed >> 16 | 0x40);
				raw[o + 2 + x * 3] = (byte) (seed >> 8 | 0x40);
				raw[o + 3 + x * 3] = (byte) (seed | 0x40);
			}
		}
		Deflater d = new Deflater();
		d.setInput(raw);
		d.finish();
		byte[] buf = new byte[raw.length + 64];
		int n = d.deflate(buf);
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		out.write(new byte[] { (byte) 0x89, 'P', 'N', 'G', '\r', '\n', 0x1a, '\n' });
		chunk(out, "IHDR", new byte[] { 0, 0, 0, (byte) w, 0, 0, 0, (byte) h, 8, 2, 0, 0, 0 });
		byte[] idat = new byte[n];
		System.arraycopy(buf, 0, idat, 0, n);
		chunk(out, "IDAT", idat);
		chunk(out, "IEND", new byte[0]);
		return out.toByteArray();
	}

	private static void chunk(ByteArrayOutputStream out, String type, byte[] data) throws Exception {
		out.write(new byte[] { (byte) (data.length >> 24), (byte) (data.length >> 16), (byte) (data.length >> 8), (byte) data.length });
		byte[] t = type.getBytes("US-ASCII");
		out.write(t);
		out.write(data);
		CRC32 crc = new CRC32();
		crc.update(t);
		crc.update(data);
		long c = crc.getValue();
		out.write(new byte[] { (byte) (c >> 24), (byte) (c >> 16), (byte) (c >> 8), (byte) c });
	}
}
