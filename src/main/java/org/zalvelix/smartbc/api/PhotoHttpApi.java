/*
 * Uploads a photo to the backend in stages through the files/ endpoints and maps each JSON reply
 * to a Photo. createTmpFile posts an empty request to create a file record. uploadNextPart sends a
 * byte range of the local file in an HttpPatch request addressed by fileId with an Offset header.
 * verifyUpload posts the file hash for that id. The create and verify calls go through the
 * authenticated, retrying path in HttpApi, while uploadNextPart builds its own headers and uses
 * the single-shot Apache execute in HttpApiUtils.
 */
package org.zalvelix.smartbc.api;

import android.content.Context;

import java.io.File;
import java.net.MalformedURLException;
import java.net.URL;
import java.util.ArrayList;
import java.util.List;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;
import org.json.JSONException;
import org.json.JSONObject;
import org.zalvelix.common.exception.AbstractApiException;
import org.zalvelix.common.interfaces.IAccount;
import org.zalvelix.common.model.Photo;
import org.zalvelix.common.utils.Log;
import org.zalvelix.smartbc.manager.AccountManager;
import org.zalvelix.smartbc.util.SystemInformationUtils;
import org.zalvelix.smartbcapi.api.exception.InvalidProxySettingsError;
import org.zalvelix.smartbcapi.api.exception.NoInternetError;
import org.zalvelix.smartbcapi.api.exception.UnableToParseServerAnswerException;

public class PhotoHttpApi extends HttpApi {

    private static String getApiUrl() {
        return HttpApi.getApiSecureUrl();
    }

    public static Photo createTmpFile(Context context)
            throws AbstractApiException, UnableToParseServerAnswerException,
                    NoInternetError, InvalidProxySettingsError, MalformedURLException {
        URL url = new URL(getApiUrl() + "files/");
        JSONObject body = null;
        // A null body means the account was not authorized or the session was invalid, and it is
        // passed on as a null Photo.
        body = tryCompleteAuth(context, url, "POST", null, true);
        if (body != null) {
            return parsePhotoFile(body);
        }

        return null;
    }

    public static Photo uploadNextPart(Context context, File file, long fileId, long offset, long partSize)
            throws AbstractApiException, UnableToParseServerAnswerException, NoInternetError,
            InvalidProxySettingsError, MalformedURLException, InterruptedException {
        File f = new File(file.getPath());
        // A missing local file is signalled with InterruptedException before any request is made.
        if (!f.exists()) {
            Log.e("Interrupted uploading next part: File not found; path=" + file.getPath());
            throw new InterruptedException();
        }
        HttpPatch httpPatch = new HttpPatch(getApiUrl() + "files/" + fileId + "/");
        httpPatch.addHeader("Offset", String.valueOf(offset));
        httpPatch.addHeader("Content-Type", "application/octet-stream");
        IAccount account = AccountManager.restoreAccount();
        // Unlike tryCompleteAuth, an unauthorized account does not stop the request; it is sent
        // without the session cookie.
        if (account.isAuthorized()) {
            httpPatch.addHeader("Cookie", "sbcsid=" + account.getSid());
        }
        httpPatch.addHeader("User-Agent", SystemInformationUtils.USER_AGENT_SYSTEM_INFORMATION);
        // The part sent may run past partSize up to the end of the file, as decided by
        // PartialFileEntity.getContentLength.
        PartialFileEntity fileEntity = new PartialFileEntity(file, "application/octet-stream", offset, partSize);
        httpPatch.setEntity(fileEntity);
        JSONObject body =  HttpApiUtils.execute(httpPatch);
        return body == null ? null : parsePhotoFile(body);
    }

    public static Photo verifyUpload(Context context, long fileId, String fileHash)
            throws AbstractApiException, UnableToParseServerAnswerException, NoInternetError,
            InvalidProxySettingsError, MalformedURLException, InterruptedException {
        URL url = new URL(getApiUrl() + "files/" + fileId + "/");
        List<NameValuePair> params = new ArrayList<>(1);
        params.add(new BasicNameValuePair("file_hash", fileHash));
        JSONObject body =  tryCompleteAuth(context, url, "POST", params, true);
        return body == null ? null : parsePhotoFile(body);
    }

    protected static Photo parsePhotoFile(JSONObject json) throws UnableToParseServerAnswerException {
        try {
            Photo photo = new Photo();
            photo.setId(json.getInt("id"));
            photo.setSrvPath(json.getString("path"));
            // isNull is also true for a missing key, so an absent or null url becomes an empty
            // string, while any other missing field raises UnableToParseServerAnswerException.
            photo.setUrl(json.isNull("url") ? "" : json.getString("url"));
            photo.setName(json.getString("name"));
            photo.setUploaded(json.getBoolean("uploaded"));

            return photo;
        } catch (JSONException e) {
            throw new UnableToParseServerAnswerException();
        }
    }
}
