/*
 * Records microphone audio to a file with a timestamp in its name, under the app's external files
 * folder. When recording stops, it reads the finished file back and keeps it as Base64 text in the
 * static encodedVoice field. A caller builds one recorder, calls startRecording, then
 * stopRecording. Stopping releases the single MediaRecorder, so an instance records once, and
 * encodedVoice is shared by all instances and replaced by each successful stop.
 */
package klma.online.ayman.utils;

import android.content.Context;
import android.media.MediaRecorder;
import android.os.Environment;
import android.util.Base64;
import android.util.Log;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public class VoiceRecorder {
    final MediaRecorder recorder = new MediaRecorder();
    final String directory;
    String outputFile;
    public static String encodedVoice;


    public VoiceRecorder( String directory, Context ctx) {
        this.directory = resolveDirectory(directory, ctx);
    }

    private void encodeFileToBase64(String path) {
        File file;
        // The whole file is buffered in memory through 1 KB reads before encoding, and
        // Base64.DEFAULT inserts line breaks; any failure is swallowed and leaves encodedVoice
        // unchanged.
        try {
            file = new File(path);
            long fileSize = file.length();
            ByteArrayOutputStream byteArrayOutputStream = new ByteArrayOutputStream();
            FileInputStream fileInputStream = new FileInputStream(file);
            byte[] buffer = new byte[1024];
            int data = 0;
            while (-1 != (data = fileInputStream.read(buffer))) {
                byteArrayOutputStream.write(buffer, 0, data);
            }
            fileInputStream.close();
            byte[] encodedData = byteArrayOutputStream.toByteArray();
            encodedVoice = Base64.encodeToString(encodedData, Base64.DEFAULT);
            Log.d("Encoded", "Encoded voice " + encodedVoice);
        } catch (Exception e) {
        }
    }



    // The argument is not used; recordings always go under the app's external pictures directory.
    private String resolveDirectory( String extraDir, Context context ) {
        return context.getExternalFilesDir(Environment.DIRECTORY_PICTURES).getAbsolutePath();
    }

    public void startRecording() throws IOException {
        // The parent of the resolved directory is checked because the file name below is appended
        // without a separator, so the recording lands in that parent folder.
        final File dir = getJustExt(this.directory);
        if (!dir.exists()) {
            if (!dir.mkdirs()) {
                throw new IOException("Path to file could not be created.");
            }
        }
            final SimpleDateFormat sdf                  = new SimpleDateFormat( "yyyyMMdd_HHmmssSSS", Locale.US );
            // MediaRecorder requires this order: source, format, encoder, output file, then
            // prepare and start.
            recorder.setAudioSource(MediaRecorder.AudioSource.DEFAULT);
            recorder.setOutputFormat(MediaRecorder.OutputFormat.MPEG_4);
            recorder.setAudioEncoder(MediaRecorder.AudioEncoder.AAC);

            // With a directory ending in "Pictures", the name is "Pictures" followed by the
            // millisecond stamp and ".mp3".
            this.outputFile = directory + sdf.format( new Date() ) + ".mp3";
            recorder.setOutputFile(outputFile);
            recorder.prepare();
            recorder.start();
        Log.d("record","STARTED");
    }

    public void stopRecording() {
        try {
            // stop finalizes the file, so encoding must follow it; release frees the microphone.
            recorder.stop();
            recorder.release();
            encodeFileToBase64(outputFile);
        } catch ( final Exception ex ) {
            ex.printStackTrace();
            // a failed stop (too short a recording) still gives back the recorder and the microphone
            recorder.release();
        }
    }

    private File getJustExt(String fileNameExt) {
        File file = new File(fileNameExt);
        return file.getParentFile();
    }


}
