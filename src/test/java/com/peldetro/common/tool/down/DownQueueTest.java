package com.peldetro.common.tool.down;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.peldetro.common.tool.utils.StringUtils;
import com.sun.net.httpserver.HttpServer;

import java.io.File;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.file.Files;
import java.security.MessageDigest;
import java.util.List;
import java.util.Map;
import java.util.Random;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The downloader against a local server that answers ranges, without a Content-Length. */
@RunWith(RobolectricTestRunner.class)
public class DownQueueTest {

    @Rule
    public TemporaryFolder dir = new TemporaryFolder();

    private final Map<String, byte[]> files = new ConcurrentHashMap<>();
    private final List<String> ranges = new CopyOnWriteArrayList<>();
    private final List<String> results = new CopyOnWriteArrayList<>();
    private HttpServer server;
    private CountDownLatch done;

    @Before
    public void serve() throws Exception {
        // Port 0 takes any free port on loopback.
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/", exchange -> {
            byte[] data = files.get(exchange.getRequestURI().getPath());
            String range = exchange.getRequestHeaders().getFirst("Range");
            ranges.add(exchange.getRequestURI().getPath() + " " + range);
            // Only open-ended "bytes=N-" ranges are understood; the body is served from N to the
            // end.
            int from = range == null ? 0 : Integer.parseInt(range.replaceAll("bytes=(\\d+)-", "$1"));
            // Length 0 makes the response chunked with no Content-Length, so the downloader has to
            // rely on the request's fileSize.
            exchange.sendResponseHeaders(range == null ? 200 : 206, 0);
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(data, from, data.length - from);
            }
        });
        server.start();
    }

    @After
    public void stop() {
        server.stop(0);
    }

    private byte[] file(String path, int size) {
        byte[] data = new byte[size];
        // Seeding with the size makes each file's bytes repeatable.
        new Random(size).nextBytes(data);
        files.put(path, data);
        return data;
    }

    private ResRequest request(String path, String md5) {
        ResRequest r = new ResRequest();
        r.url = "http://127.0.0.1:" + server.getAddress().getPort() + path;
        r.savepath = new File(dir.getRoot(), "out" + path).getPath();
        // Taken from the served bytes, since the server never sends a length.
        r.fileSize = files.get(path).length;
        r.md5 = md5;
        r.processCallback = new DownQueue.DownCallback() {
            @Override
            public void onDownSuccess(ResRequest res) {
                results.add(path + " ok");
                done.countDown();
            }

            @Override
            public void onDownFail(Exception error, int status, ResRequest res) {
                results.add(path + " fail " + status + " " + error.getMessage());
                done.countDown();
            }

            @Override
            public void onReceive(long downloaded, long totalSize, long speed) {
            }
        };
        return r;
    }

    private static String md5(byte[] data) throws Exception {
        StringBuilder sb = new StringBuilder();
        for (byte b : MessageDigest.getInstance("MD5").digest(data)) {
            // Lowercase hex; big.bin is given in uppercase, so the MD5 comparison ignores case.
            sb.append(String.format("%02x", b & 0xff));
        }
        return sb.toString();
    }

    @Test
    public void fetchesFilesAndChecksTheirMd5() throws Exception {
        byte[] big = file("/big.bin", 100_000);
        byte[] one = file("/one.bin", 1);
        file("/bad.bin", 500);
        // One callback for each of the three files, whether success or failure.
        done = new CountDownLatch(3);
        DownQueue queue = new DownQueue();
        queue.addDownResRequest(request("/big.bin", md5(big).toUpperCase()));
        queue.addDownResRequest(request("/bad.bin", StringUtils.getMd5Value("other")));
        // Results come back as big, bad, one: the two queued requests finish before the one passed
        // to start.
        queue.start(request("/one.bin", md5(one)));
        assertTrue(done.await(20, TimeUnit.SECONDS));

        // Status 206 shows a Range header is sent even for a download starting at byte 0.
        assertEquals(List.of("/big.bin ok", "/bad.bin fail 206 MD5 of the downloaded file does not match.",
                "/one.bin ok"), results);
        assertArrayEquals(big, Files.readAllBytes(new File(dir.getRoot(), "out/big.bin").toPath()));
        assertArrayEquals(one, Files.readAllBytes(new File(dir.getRoot(), "out/one.bin").toPath()));
        // A file failing its MD5 is deleted, and a good one leaves no .tmp behind.
        assertFalse(new File(dir.getRoot(), "out/bad.bin").exists());
        assertFalse(new File(dir.getRoot(), "out/big.bin.tmp").exists());
        // Poll up to 100 × 20 ms = 2 s.
        for (int i = 0; i < 100 && queue.isDowning(); i++) {
            Thread.sleep(20); // the last task ends (onDownEnd) just after its success callback
        }
        assertFalse(queue.isDowning());
    }

    @Test
    public void resumesAStoppedDownloadFromItsRecord() throws Exception {
        byte[] data = file("/part.bin", 4000);
        ResRequest req = request("/part.bin", md5(data));
        File out = new File(req.savepath);
        out.getParentFile().mkdirs();
        // The first 1500 bytes on disk plus a saved record of the same progress make a resumable
        // state.
        Files.write(out.toPath(), java.util.Arrays.copyOf(data, 1500));
        DownRecord record = new DownRecord(req.url, req.savepath);
        record.setTotalSize(data.length);
        // Block ends are inclusive: bytes 0 to 3999 of a 4000-byte file.
        record.addBlock(0, data.length - 1, 0);
        record.addProgress(1500, 0);
        assertTrue(record.save());

        done = new CountDownLatch(1);
        new DownQueue().start(req);
        assertTrue(done.await(20, TimeUnit.SECONDS));
        assertEquals(List.of("/part.bin ok"), results);
        // Exactly one request, starting at byte 1500; the bytes already on disk are not fetched
        // again.
        assertEquals(List.of("/part.bin bytes=1500-"), ranges);
        assertArrayEquals(data, Files.readAllBytes(out.toPath()));
    }

    @Test
    public void aRequestStartedAfterStopIsTheOneFetched() throws Exception {
        byte[] held = file("/held.bin", 3000);
        byte[] next = file("/next.bin", 2000);
        CountDownLatch asked = new CountDownLatch(1);
        CountDownLatch go = new CountDownLatch(1);
        // This more specific context takes over /held.bin and holds the response until go, so
        // stop() lands mid-request.
        server.createContext("/held.bin", exchange -> {
            asked.countDown();
            try {
                go.await(20, TimeUnit.SECONDS);
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
            }
            // It ignores any Range and sends the whole file as 206.
            exchange.sendResponseHeaders(206, 0);
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(held);
            }
        });
        DownQueue queue = new DownQueue();
        queue.start(request("/held.bin", md5(held)));
        assertTrue(asked.await(20, TimeUnit.SECONDS));
        queue.stop();
        // The held response is released only after stop, so any late data arrives at a stopped
        // download.
        go.countDown();

        done = new CountDownLatch(1);
        queue.start(request("/next.bin", md5(next)));
        assertTrue(done.await(20, TimeUnit.SECONDS));
        // The stopped download reports neither success nor failure; only the new request's result
        // appears.
        assertEquals(List.of("/next.bin ok"), results);
        assertArrayEquals(next, Files.readAllBytes(new File(dir.getRoot(), "out/next.bin").toPath()));
    }
}
