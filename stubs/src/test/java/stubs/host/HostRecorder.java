// Stand-in for the device's video recorder (a device, not rebuilt here): a Robolectric shadow that every run of the
// app under Robolectric gets through src/test/resources/robolectric.properties.
package stubs.host;

import android.media.MediaRecorder;

import java.io.FileOutputStream;
import java.io.IOException;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowMediaRecorder;

/**
 * Records nothing; on stop its output file holds an MPEG-4 file-type box, so the recording exists and can be uploaded.
 */
@Implements(MediaRecorder.class)
public class HostRecorder extends ShadowMediaRecorder {
    private static final byte[] FTYP = {0, 0, 0, 24, 'f', 't', 'y', 'p', 'm', 'p', '4', '2', 0, 0, 0, 0,
            'm', 'p', '4', '2', 'i', 's', 'o', 'm'};

    private String path;

    @Implementation
    @Override
    protected void setOutputFile(String path) {
        super.setOutputFile(path);
        this.path = path;
    }

    @Implementation
    @Override
    protected void stop() {
        super.stop();
        try (FileOutputStream out = new FileOutputStream(path)) {
            out.write(FTYP);
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
    }
}
