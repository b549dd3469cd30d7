/*
 * Uploads a photo in a background task as a state machine. Each pass of the loop reads the photo's
 * state, does one step (resize, ask the server for a temporary file, send one part, verify by MD5)
 * and stores the next state on the photo. Server replies are merged into the photo, and progress
 * and outcomes go to a static set of listeners. Because state and offset live on the photo,
 * calling upload again on a photo that stopped midway picks up from its stored state.
 */
package org.zalvelix.smartbc.manager;

import android.content.Context;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;
import java.math.BigInteger;
import java.net.MalformedURLException;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.HashSet;

import org.zalvelix.common.exception.AbstractApiException;
import org.zalvelix.common.model.Photo;
import org.zalvelix.common.model.Photo.State;
import org.zalvelix.common.utils.Assert;
import org.zalvelix.common.utils.Log;
import org.zalvelix.smartbc.api.PartialFileEntity;
import org.zalvelix.smartbc.api.PhotoHttpApi;
import org.zalvelix.smartbc.asynctask.AsyncTaskUtils;
import org.zalvelix.smartbc.asynctask.ExceptionAsyncTask;
import org.zalvelix.smartbc.util.NetworkUtils;
import org.zalvelix.smartbc.util.StringUtils;
import org.zalvelix.smartbc.util.image.ImageUtils;
import org.zalvelix.smartbcapi.api.exception.InvalidProxySettingsError;
import org.zalvelix.smartbcapi.api.exception.NoInternetError;
import org.zalvelix.smartbcapi.api.exception.UnableToParseServerAnswerException;

public class UploadPhotoManager {

    /**
     * Called from the upload loop for start, progress and outcome; a run that ends by exception is
     * reported as failed from onPostExecute instead.
     */
    public interface PhotoUploadCallbacks {
        void onPhotoUploadStarted(Photo photo);

        void onPhotoUploadProgress(Photo photo, int totalProgress);

        void onPhotoUploadCompleted(Photo photo);

        void onPhotoUploadFailed(Photo photo);

        void onPhotoUploadDeclined(Photo photo);
    }

    /**
     * Bytes sent per part, 204800; the MD5 read buffer is the same size.
     */
    private static final long DOWNLOAD_PART_SIZE_BYTES = 200 * 1024;

    /**
     * Guarded by synchronizing on itself; being a set, a listener registered twice is held once.
     */
    private static final HashSet<PhotoUploadCallbacks> photoUploadCallbacks = new HashSet<>();

    /**
     * Returns at once; the work runs in the task handed to AsyncTaskUtils.executeAsAsync, and the
     * photo object is changed in place from there.
     */
    public static void upload(final Context context, final Photo photo) {
        AsyncTaskUtils.executeAsAsync(new ExceptionAsyncTask<Void, Void, Void, Throwable>() {

            @Override
            protected Void doInBackgroundWithException(Void... values) throws Exception {
                // Steps through the upload states until the photo is completed, failed or declined
                while (true) {

                    Assert.True(photo != null, "Photo should be initiated at this point");
                    Assert.True(!StringUtils.isEmpty(photo.getLocalPath()), "Photo local path should not be empty");

                    // The state is read fresh each pass, so a photo handed in at any state
                    // continues there; a terminal state notifies and ends the task at once.
                    final State currentState = photo.getState();

                    final State nextState;

                    switch (currentState) {
                        case INITIAL:
                            nextState = State.RESIZING;
                            // Listeners hear of the start only when the photo enters at INITIAL,
                            // not when a run resumes from a later state.
                            notifyUploadStarted(photo);
                            break;
                        case RESIZING:
                            // A missing local file ends as DECLINED, while a null server reply
                            // ends as FAILED.
                            if (!existFile(photo.getLocalPath())) {
                                nextState = State.DECLINED;
                                break;
                            }
                            // Sets the resized path, falling back to the original path when
                            // resizing gives no file.
                            resizeAndSave(context, photo);

                            if (!existFile(photo.getResizedLocalPath())) {
                                nextState = State.DECLINED;
                                break;
                            }

                            nextState = State.CREATING_TMP_FILE;
                            break;
                        case CREATING_TMP_FILE:
                            if (!existFile(photo.getResizedLocalPath())) {
                                nextState = State.DECLINED;
                                break;
                            }

                            // No photo is passed: the server result supplies the id that later
                            // parts and verification send.
                            final Photo createTmpFileResult = createTmpFile(context);
                            if (createTmpFileResult == null) {
                                nextState = State.FAILED;
                            } else {
                                mergePhoto(createTmpFileResult, photo);
                                nextState = State.UPLOADING;
                            }
                            break;

                        case UPLOADING:
                            if (!existFile(photo.getResizedLocalPath())) {
                                nextState = State.DECLINED;
                                break;
                            }

                            final File file = new File(photo.getResizedLocalPath());
                            final long fileLength = file.length();
                            // The offset is the count of bytes already sent, kept on the photo
                            // between passes.
                            final long offset = photo.getOffset();
                            // As long as the body PartialFileEntity sends: a tail shorter than
                            // half a part goes with the part before it.
                            final long partLength = new PartialFileEntity(file, null, offset, DOWNLOAD_PART_SIZE_BYTES).getContentLength();

                            // The loop stays in UPLOADING, sending one part per pass, until the
                            // offset equals the file length; an empty file goes straight to
                            // verification.
                            if (offset == fileLength) {
                                nextState = State.VERIFYING;
                                break;
                            }

                            final Photo uploadNextPartResult = uploadNextPart(context, photo, file, offset, partLength);
                            if (uploadNextPartResult == null) {
                                nextState = State.FAILED;
                            } else {
                                mergePhoto(uploadNextPartResult, photo);
                                // The offset moves only after a non-null server reply, so it marks
                                // bytes the server has answered for.
                                photo.setOffset(offset + partLength);
                                notifyUploadProgressChanged(photo);
                                // Keeping the same state makes the next pass send the following
                                // part.
                                nextState = currentState;
                            }
                            break;
                        case VERIFYING:
                            if (!existFile(photo.getResizedLocalPath())) {
                                nextState = State.DECLINED;
                                break;
                            }

                            // Sends the hex MD5 of the resized file, the file the parts were read
                            // from.
                            final Photo verifyResult = verifyUpload(context, photo);
                            if (verifyResult == null) {
                                nextState = State.FAILED;
                            } else {
                                mergePhoto(verifyResult, photo);
                                nextState = State.COMPLETED;
                            }
                            break;
                        case DECLINED:
                            notifyUploadDeclined(photo);
                            return null;
                        case FAILED:
                            notifyUploadFailed(photo);
                            return null;
                        case COMPLETED:
                            notifyUploadCompleted(photo);
                            return null;
                        default:
                            // Only reached if State gains a value this switch does not list.
                            throw new IllegalStateException("Illegal photo uploading state: " + currentState);
                    }
                    // Each pass that does not return stores its next state here, including
                    // DECLINED, FAILED and COMPLETED, which the next pass then reports.
                    photo.setState(nextState);
                    Log.d("Changed photo uploading state: " + currentState + " -> " + nextState + "; " + String.valueOf(photo));
                }
            }

            @Override
            protected void onPostExecute(Void aVoid, Throwable throwable) {
                // A throwable passed in means the loop ended by exception rather than through its
                // FAILED case, so the state and the notice are set here.
                if (throwable != null) {
                    photo.setState(State.FAILED);
                    notifyUploadFailed(photo);
                }
            }
        });
    }

    private static void resizeAndSave(Context context, Photo photo) throws IOException {
        final File resizedFile = ImageUtils.resize(context, photo.getLocalPath(), photo.getUri(), 1024, 90);

        // Either a null file or an empty path counts as no resize, and the original local path is
        // used so later steps still find a file.
        if (resizedFile != null && !StringUtils.isEmpty(resizedFile.getAbsolutePath())) {
            photo.setResizedLocalPath(resizedFile.getAbsolutePath());
        }
        else {
            photo.setResizedLocalPath(photo.getLocalPath());
        }
    }

    private static Photo createTmpFile(Context context) throws AbstractApiException, NoInternetError,
            InvalidProxySettingsError, UnableToParseServerAnswerException, MalformedURLException,
            InterruptedException {
        // Without a connection the step throws instead of returning null, so the task ends by
        // exception rather than through the FAILED state.
        if (!isItPossibleToUploadPhoto(context)) {
            throw new InterruptedException();
        }

        return PhotoHttpApi.createTmpFile(context);
    }

    private static Photo uploadNextPart(Context context, Photo photo, File file, long offset, long partLength) throws AbstractApiException, NoInternetError,
            InvalidProxySettingsError, UnableToParseServerAnswerException, MalformedURLException,
            InterruptedException {
        if (!isItPossibleToUploadPhoto(context)) {
            throw new InterruptedException();
        }

        // Sends partLength bytes of the file starting at offset, under the id from the
        // temporary-file step.
        return PhotoHttpApi.uploadNextPart(context, file, photo.getId(), offset, partLength);
    }

    private static Photo verifyUpload(Context context, Photo photo) throws AbstractApiException, NoInternetError,
            InvalidProxySettingsError, UnableToParseServerAnswerException, MalformedURLException,
            InterruptedException {
        if (!isItPossibleToUploadPhoto(context)) {
            throw new InterruptedException();
        }

        return PhotoHttpApi.verifyUpload(context, photo.getId(), getMD5HexDigestFromFile(photo.getResizedLocalPath()));
    }

    /**
     * Copies only the server-side fields; local paths, state and offset stay as they are on the
     * destination.
     */
    private static void mergePhoto(Photo source, Photo destination) {
        destination.setId(source.getId());
        destination.setName(source.getName());
        destination.setSrvPath(source.getSrvPath());
        destination.setUploaded(source.isUploaded());
    }

    public static void registerPhotoUploadCallback(PhotoUploadCallbacks callback) {
        if (callback != null) {
            synchronized (photoUploadCallbacks) {
                photoUploadCallbacks.add(callback);
            }
        }
    }

    public static void unRegisterPhotoUploadCallback(PhotoUploadCallbacks callback) {
        if (callback != null) {
            synchronized (photoUploadCallbacks) {
                photoUploadCallbacks.remove(callback);
            }
        }
    }

    /**
     * Copying under the lock lets listeners register or unregister, even from inside a callback,
     * while the notify loops iterate the copy without ConcurrentModificationException.
     */
    private static HashSet<PhotoUploadCallbacks> snapshotCallbacks() {
        synchronized (photoUploadCallbacks) {
            return new HashSet<>(photoUploadCallbacks);
        }
    }

    private static void notifyUploadStarted(Photo photo) {
        Log.i("Photo uploading started: " + photo);
        for (PhotoUploadCallbacks photoUploadCallback : snapshotCallbacks()) {
            if (photoUploadCallback != null) {
                photoUploadCallback.onPhotoUploadStarted(photo);
            }
        }
    }

    private static void notifyUploadProgressChanged(Photo photo) {
        final File file = new File(photo.getResizedLocalPath());
        // Percent of the resized file sent, rounded: offset 204800 of a 512000-byte file gives
        // 20480000 / 512000 = 40. It runs after the offset moves, so the last part reports 100.
        final int uploadProgress = Math.round(photo.getOffset() * 100.0F / file.length());

        Log.d("Photo uploading progress: " + uploadProgress + "%; " + photo);
        for (PhotoUploadCallbacks photoUploadCallback : snapshotCallbacks()) {
            if (photoUploadCallback != null) {
                photoUploadCallback.onPhotoUploadProgress(photo, uploadProgress);
            }
        }
    }

    private static void notifyUploadCompleted(Photo photo) {
        Log.i("Photo uploading completed: " + photo);
        for (PhotoUploadCallbacks photoUploadCallback : snapshotCallbacks()) {
            if (photoUploadCallback != null) {
                photoUploadCallback.onPhotoUploadCompleted(photo);
            }
        }
    }

    private static void notifyUploadFailed(Photo photo) {
        Log.w("Photo uploading failed: " + photo);
        for (PhotoUploadCallbacks photoUploadCallback : snapshotCallbacks()) {
            if (photoUploadCallback != null) {
                photoUploadCallback.onPhotoUploadFailed(photo);
            }
        }
    }

    private static void notifyUploadDeclined(Photo photo) {
        Log.w("Photo uploading declined: " + photo);
        for (PhotoUploadCallbacks photoUploadCallback : snapshotCallbacks()) {
            if (photoUploadCallback != null) {
                photoUploadCallback.onPhotoUploadDeclined(photo);
            }
        }
    }

    private static boolean isItPossibleToUploadPhoto(Context context) {
        return NetworkUtils.hasInternetConnection(context);
    }

    /**
     * Null or empty paths count as missing, so an unset resized path ends the upload as DECLINED.
     */
    private static boolean existFile(String path) {
        return !StringUtils.isEmpty(path) && new File(path).exists();
    }

    /**
     * Reads the file in 204800-byte chunks into an MD5 digest and returns 32 lower-case hex
     * characters. It returns null when MD5 is unavailable or the file is missing, and throws
     * RuntimeException on other read or close errors.
     */
    public static String getMD5HexDigestFromFile(String localPath) {
        Log.d("MD5 calculation...");
        Assert.True(!StringUtils.isEmpty(localPath));

        InputStream is = null;
        try {
            final MessageDigest md = MessageDigest.getInstance("MD5");
            final File file = new File(localPath);
            is = new FileInputStream(file);

            byte[] buffer = new byte[204800];
            int cnt = 0;
            // The loop ends when read returns -1 at end of file.
            while ((cnt = is.read(buffer)) > 0) {
                md.update(buffer, 0, cnt);
            }

            byte[] all = md.digest();
            // Signum 1 keeps the digest positive; toString(16) drops leading zeros, so a digest
            // starting with byte 0x0f gives 31 characters and one '0' is prepended below.
            String value = new BigInteger(1, all).toString(16);
            while (value.length() < 32) {
                Log.d("Missed zero char into start of MD5 value '" + value + "' : prepend '0' ");
                value = "0" + value;
            }
            Log.d("Calculated MD5 value: path='" + localPath + "' value=" + value + "'");
            return value;
        } catch (NoSuchAlgorithmException e) {
            Log.ec("Unable to find algorithm for MD5 calculation", e);
        } catch (FileNotFoundException e) {
            Log.ec("Unable to find file for MD5 calculation by localPath: '" + localPath + "'", e);
        } catch (IOException e) {
            throw new RuntimeException("Unable to process file for MD5 calculation", e);
        } finally {
            if (is != null) {
                try {
                    is.close();
                } catch (IOException e) {
                    throw new RuntimeException("Unable to close input stream for MD5 calculation", e);
                }
            }
        }
        // Reached only from the two caught cases that log and fall through.
        return null;
    }
}
