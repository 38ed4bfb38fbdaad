/*
 * Turns objects from the V2TIM instant messaging SDK into org.json objects and arrays, and
 * translates integer codes between the SDK's values and the codes used on the JSON side in both
 * directions. One shared instance holds the download directory, so setPath has to run before any
 * image, sound, video or file element is converted: those converters build local paths from that
 * directory and may start downloads into it. Conversions nest: a conversation or topic converts
 * its last message, and a message converts its first element by type and then walks the rest of
 * its element chain. Every integer mapper sends codes outside its listed cases to -1.
 */
package com.garviren.tencentim;

import com.tencent.imsdk.v2.V2TIMConversation;
import com.tencent.imsdk.v2.V2TIMConversationOperationResult;
import com.tencent.imsdk.v2.V2TIMCustomElem;
import com.tencent.imsdk.v2.V2TIMDownloadCallback;
import com.tencent.imsdk.v2.V2TIMElem;
import com.tencent.imsdk.v2.V2TIMFaceElem;
import com.tencent.imsdk.v2.V2TIMFileElem;
import com.tencent.imsdk.v2.V2TIMFriendApplication;
import com.tencent.imsdk.v2.V2TIMFriendCheckResult;
import com.tencent.imsdk.v2.V2TIMFriendGroup;
import com.tencent.imsdk.v2.V2TIMFriendInfo;
import com.tencent.imsdk.v2.V2TIMFriendInfoResult;
import com.tencent.imsdk.v2.V2TIMFriendOperationResult;
import com.tencent.imsdk.v2.V2TIMGroupApplication;
import com.tencent.imsdk.v2.V2TIMGroupAtInfo;
import com.tencent.imsdk.v2.V2TIMGroupChangeInfo;
import com.tencent.imsdk.v2.V2TIMGroupInfo;
import com.tencent.imsdk.v2.V2TIMGroupInfoResult;
import com.tencent.imsdk.v2.V2TIMGroupMemberChangeInfo;
import com.tencent.imsdk.v2.V2TIMGroupMemberFullInfo;
import com.tencent.imsdk.v2.V2TIMGroupMemberInfo;
import com.tencent.imsdk.v2.V2TIMGroupMemberOperationResult;
import com.tencent.imsdk.v2.V2TIMGroupTipsElem;
import com.tencent.imsdk.v2.V2TIMImageElem;
import com.tencent.imsdk.v2.V2TIMLocationElem;
import com.tencent.imsdk.v2.V2TIMMergerElem;
import com.tencent.imsdk.v2.V2TIMMessage;
import com.tencent.imsdk.v2.V2TIMMessageReceipt;
import com.tencent.imsdk.v2.V2TIMMessageSearchResult;
import com.tencent.imsdk.v2.V2TIMMessageSearchResultItem;
import com.tencent.imsdk.v2.V2TIMOfflinePushInfo;
import com.tencent.imsdk.v2.V2TIMReceiveMessageOptInfo;
import com.tencent.imsdk.v2.V2TIMSignalingInfo;
import com.tencent.imsdk.v2.V2TIMSoundElem;
import com.tencent.imsdk.v2.V2TIMTextElem;
import com.tencent.imsdk.v2.V2TIMTopicInfo;
import com.tencent.imsdk.v2.V2TIMTopicInfoResult;
import com.tencent.imsdk.v2.V2TIMTopicOperationResult;
import com.tencent.imsdk.v2.V2TIMUserFullInfo;
import com.tencent.imsdk.v2.V2TIMUserInfo;
import com.tencent.imsdk.v2.V2TIMUserStatus;
import com.tencent.imsdk.v2.V2TIMVideoElem;

import java.io.File;
import java.io.UnsupportedEncodingException;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class RYIMDataModel {
    public static RYIMDataModel instance = null;
    /**
     * Creates the instance on the first call and returns that same object afterwards. The download
     * directory set through setPath lives on this object, so getInstance().setPath(...) has to
     * come before any media conversion made through getInstance().
     */
    public static RYIMDataModel getInstance(){
        if (instance == null){
            instance = new RYIMDataModel();
        }
        return instance;
    }

    /**
     * Root folder for downloaded media, shared by every path helper. It is null until setPath
     * runs. Java string concatenation would then make paths that begin with the text null.
     */
    private String downloadDir;

    /**
     * Stores the directory and creates it together with any missing parent folders; an existing
     * directory is left untouched. The large, origin and snapshot subfolders are not made here:
     * their own path helpers create them on first use.
     */
    public void setPath(String dir){
        downloadDir = dir;
        File file = new File(downloadDir);
        if (!file.exists()) {
            file.mkdirs();
        }
    }

    /**
     * Turns a flat JSON object into the key-to-bytes map that the SDK uses for custom fields,
     * encoding each value's string form as UTF-8. optString renders non-string values as text, so
     * {"age": 30} becomes key age with the two bytes of "30". If the charset were unavailable, the
     * key would still be stored, with an empty array. The argument must be non-null, because
     * keys() is called on it directly.
     */
    HashMap<String, byte[]> hyCustomInfo(JSONObject jsonObject){
        HashMap<String, byte[]> value = new HashMap<String, byte[]>();
        Iterator<String> it = jsonObject.keys();
        while (it.hasNext()) {
            String key = it.next();
            String text = jsonObject.optString(key);
            byte[] datas = new byte[0];
            try {
                datas = text.getBytes("UTF-8");
            } catch (UnsupportedEncodingException e) {
                e.printStackTrace();
            }
            value.put(key, datas);
        }
        return value;
    }

    /**
     * Reverse of hyCustomInfo: decodes each byte array as UTF-8 and stores the text as a JSON
     * string under the same key. A round trip of {"tag":"vip"} through both methods gives back the
     * same pair. A null map gives an empty object, and a failed decode stores an empty string for
     * that key.
     */
    private JSONObject jsCustomInfo(Map<String, byte[]> dict){
        JSONObject jsonObject = new JSONObject();
        if(dict == null){
            return jsonObject;
        }
        for (String key : dict.keySet()){
            byte[] datas = dict.get(key);
            String text = "";
            try {
                text = new String(datas, "utf-8");
            } catch (UnsupportedEncodingException e) {
                e.printStackTrace();
            }
            try {
                jsonObject.put(key, text);
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        return jsonObject;
    }

    /**
     * Flattens a full user profile into one JSON object. Gender and allowType pass through their
     * mappers, so an unknown SDK code arrives as -1, and the custom field map is decoded to
     * strings by jsCustomInfo. If any put throws a JSONException, the keys after it are left out,
     * but the partly filled object is still returned.
     */
    JSONObject jsUserFullInfo(V2TIMUserFullInfo info){
        JSONObject jsonObject = new JSONObject();
        if (info == null){
            return  jsonObject;
        }
        int gender = jsGender(info.getGender());
        int allowType = jsFriendAllowType(info.getAllowType());
        JSONObject customInfo = jsCustomInfo(info.getCustomInfo());
        try {
            jsonObject.put("userId", info.getUserID());
            jsonObject.put("nickName", info.getNickName());
            jsonObject.put("faceUrl", info.getFaceUrl());
            jsonObject.put("selfSignature", info.getSelfSignature());
            jsonObject.put("gender", gender);
            jsonObject.put("role", info.getRole());
            jsonObject.put("level", info.getLevel());
            jsonObject.put("birthday", info.getBirthday());
            jsonObject.put("allowType", allowType);
            jsonObject.put("customInfo", customInfo);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return jsonObject;
    }

    /**
     * Converts each profile in list order. Null or empty input gives an empty array. A null
     * element inside the list is not skipped: it becomes an empty object, because jsUserFullInfo
     * returns one for null.
     */
    JSONArray jsUserFullInfoList(List<V2TIMUserFullInfo> value){
        JSONArray jsonArray = new JSONArray();
        if ((value == null) || (value.size() == 0)) {
            return jsonArray;
        }
        for (V2TIMUserFullInfo info : value){
            JSONObject object = jsUserFullInfo(info);
            jsonArray.put(object);
        }
        return jsonArray;
    }

    /**
     * The status type goes through jsUserStatusType, which keeps 0 to 3 and turns any other value
     * into -1. The custom status text is copied unchanged.
     */
    private JSONObject jsUserStatus(V2TIMUserStatus info){
        JSONObject jsonObject = new JSONObject();
        if (info == null){
            return  jsonObject;
        }
        int statusType = jsUserStatusType(info.getStatusType());
        try {
            jsonObject.put("userId", info.getUserID());
            jsonObject.put("statusType", statusType);
            jsonObject.put("customStatus", info.getCustomStatus());
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return jsonObject;
    }

    /**
     * Public, so code outside the package can call it. The indexed loop keeps the output order
     * equal to the list order, and a null element becomes an empty object.
     */
    public JSONArray jsUserStatusList(List<V2TIMUserStatus> value){
        JSONArray jsonArray = new JSONArray();
        if ((value == null) || (value.size() == 0)) {
            return jsonArray;
        }
        for (int i = 0; i < value.size(); i++) {
            V2TIMUserStatus info = value.get(i);
            JSONObject object = jsUserStatus(info);
            jsonArray.put(object);
        }
        return jsonArray;
    }

    /**
     * Smaller counterpart of jsUserFullInfo that writes only the id, nick name and avatar URL. A
     * null info gives an empty object.
     */
    JSONObject jsUserInfo(V2TIMUserInfo info){
        JSONObject jsonObject = new JSONObject();
        if (info == null){
            return  jsonObject;
        }
        try {
            jsonObject.put("userId", info.getUserID());
            jsonObject.put("nickName", info.getNickName());
            jsonObject.put("faceUrl", info.getFaceUrl());
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return jsonObject;
    }

    /**
     * Used both for a message's first element and for text elements found later in its element
     * chain. Both places produce the same single text key.
     */
    private JSONObject jsTextElem(V2TIMTextElem elem){
        JSONObject jsonObject = new JSONObject();
        if (elem == null){
            return jsonObject;
        }
        try {
            jsonObject.put("text", elem.getText());
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return jsonObject;
    }

    /**
     * Decodes the payload and the extension from UTF-8 bytes, and replaces a null description with
     * an empty string. As a result, description and extension come out as empty strings rather
     * than missing keys when the SDK has no value for them.
     */
    private JSONObject jsCustomElem(V2TIMCustomElem elem){
        JSONObject jsonObject = new JSONObject();
        if (elem == null){
            return jsonObject;
        }
        String customMsg = "";
        try {
            customMsg = new String(elem.getData(),"utf-8");
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        String description = elem.getDescription() == null ? "": elem.getDescription();

        byte[] ext = elem.getExtension();
        String extension = "";
        if(ext != null){
            try {
                extension = new String(ext,"utf-8");
            } catch (UnsupportedEncodingException e) {
                e.printStackTrace();
            }
        }
        try {
            jsonObject.put("customMsg", customMsg);
            jsonObject.put("description", description);
            jsonObject.put("extension", extension);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return jsonObject;
    }

    /**
     * Flat download location used for the first image slot, sounds, videos and files: downloadDir,
     * a slash, then the uuid. For example, /data/im with uuid abc gives /data/im/abc. It creates
     * no folder and relies on setPath having made downloadDir.
     */
    String hyDownloadPath(String uuid){
        return downloadDir + "/" + uuid;
    }

    /**
     * Same scheme as hyDownloadPath but under a large subfolder, which is created on first use.
     * With uuid abc the result is downloadDir/large/abc. Files from different slots that share a
     * uuid therefore stay in separate places.
     */
    String hyLargeImagePath(String uuid){
        String dir = downloadDir + "/large";
        File file = new File(dir);
        if (!file.exists()) {
            file.mkdirs();
        }
        return dir + "/" + uuid;
    }

    /**
     * Path for the image slot that jsImageType numbers 2: downloadDir/origin/uuid, with the origin
     * folder created on demand.
     */
    String hyOriginImagePath(String uuid){
        String dir = downloadDir + "/origin";
        File file = new File(dir);
        if (!file.exists()) {
            file.mkdirs();
        }
        return dir + "/" + uuid;
    }

    /**
     * Describes an image message as an imageList with exactly three slots plus the SDK's local
     * path. Each SDK image variant is written at the slot that jsImageType gives it, and that slot
     * also picks its folder. When download is true, variants not yet on disk are fetched to their
     * planned path. The method returns at once without waiting for any download callback, so a
     * reported path may not exist yet.
     */
    private JSONObject jsImageElem(final V2TIMImageElem elem, Boolean download){
        JSONObject jsonObject = new JSONObject();
        if (elem == null){
            return jsonObject;
        }
        String localPath = elem.getPath();
        JSONArray imageInfoArray = new JSONArray();
        // Pre-fills slots 0 to 2 with empty strings. A variant the SDK does not list therefore
        // leaves an empty string in its slot instead of shortening the array.
        for (int i = 0; i < 3; i++) {
            imageInfoArray.put("");
        }
        List<V2TIMImageElem.V2TIMImage> imageList = elem.getImageList();
        for (final V2TIMImageElem.V2TIMImage imageObj : imageList) {
            // The variable type holds the variant's uuid, which also serves as the file name. A
            // null uuid becomes empty, and an empty uuid later skips both the path and the
            // download.
            String type = imageObj.getUUID() == null ? "" : imageObj.getUUID();
            int imageType = imageObj.getType();
            int jsImageType = jsImageType(imageType);
            int size = imageObj.getSize();
            int width = imageObj.getWidth();
            int height = imageObj.getHeight();
            String imagePath = "";
            // Picks the folder by slot. For example, SDK type 2 maps to slot 1 and so to
            // downloadDir/large/uuid. A slot of -1 matches none of the three branches and leaves
            // the path empty.
            if(type.length() > 0){
                if(jsImageType ==0){
                    imagePath = hyDownloadPath(type);
                }
                if(jsImageType ==1){
                    imagePath = hyLargeImagePath(type);
                }
                if(jsImageType ==2){
                    imagePath = hyOriginImagePath(type);
                }
            }
            // Downloads only when there is a uuid, download is true and nothing exists yet at the
            // path, so converting the same message again reuses the file already on disk. download
            // is unboxed here and must not be null once the uuid is non-empty.
            if(type.length() > 0 && download && !(new File(imagePath)).exists()){
                final JSONObject object = new JSONObject();
                // Each callback records its event in a local object, under the SDK image type as
                // text key. For example, progress for SDK type 2 lands under key "2".
                imageObj.downloadImage(imagePath, new V2TIMDownloadCallback() {
                    @Override
                    public void onProgress(V2TIMElem.V2ProgressInfo progressInfo) {
                        JSONObject progressObj = jsProgressInfo(progressInfo);
                        JSONObject obj = new JSONObject();
                        try {
                            obj.put("eventType", "onProgress");
                            obj.put("progressInfo", progressObj);
                            object.put(String.valueOf(imageType), obj);
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }

                    @Override
                    public void onError(int code, String msg) {
                        JSONObject obj = new JSONObject();
                        try {
                            obj.put("eventType", "onError");
                            obj.put("code", code);
                            obj.put("msg", msg);
                            object.put(String.valueOf(imageType), obj);
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }

                    @Override
                    public void onSuccess() {
                        JSONObject obj = new JSONObject();
                        try {
                            obj.put("eventType", "onSuccess");
                            object.put(String.valueOf(imageType), obj);
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                });
            }
            // The entry repeats the slot number as type, next to the size, the width, the height
            // and the planned path. The path is empty when the uuid was empty.
            JSONObject object = new JSONObject();
            try {
                object.put("uuid", type);
                object.put("type", jsImageType);
                object.put("size", size);
                object.put("width", width);
                object.put("height", height);
                object.put("path", imagePath);
            } catch (JSONException e) {
                e.printStackTrace();
            }
            try {
                // Replaces the placeholder at this slot. If two SDK variants map to the same slot,
                // the later one in the list wins.
                imageInfoArray.put(jsImageType,object);
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        try {
            jsonObject.put("imageList", imageInfoArray);
            jsonObject.put("localPath", localPath);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return jsonObject;
    }

    /**
     * Handles a sound like one image variant stored in the flat folder. path is where the file is
     * or will be downloaded; localPath is whatever the SDK's getPath reports. Either one can be
     * empty or null, independently of the other.
     */
    private JSONObject jsSoundElem(V2TIMSoundElem elem, Boolean download){
        JSONObject jsonObject = new JSONObject();
        if (elem == null){
            return jsonObject;
        }
        String uuid = elem.getUUID() == null ? "" : elem.getUUID();
        String soundPath = "";
        if(uuid.length() > 0){
            soundPath = hyDownloadPath(uuid);
        }
        // Skips the download when the uuid is empty, download is false or the file already exists.
        // All three callbacks write into one object in place, so each later event overwrites the
        // eventType an earlier one set.
        if(uuid.length() > 0 && download && !(new File(soundPath)).exists()){
            final JSONObject object = new JSONObject();
            elem.downloadSound(soundPath, new V2TIMDownloadCallback() {
                @Override
                public void onProgress(V2TIMElem.V2ProgressInfo progressInfo) {
                    JSONObject progressObj = jsProgressInfo(progressInfo);
                    try {
                        object.put("eventType", "onProgress");
                        object.put("progressInfo", progressObj);
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }

                @Override
                public void onError(int code, String msg) {
                    try {
                        object.put("eventType", "onError");
                        object.put("code", code);
                        object.put("msg", msg);
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }

                @Override
                public void onSuccess() {
                    try {
                        object.put("eventType", "onSuccess");
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
            });
        }
        int size = elem.getDataSize();
        int duration = elem.getDuration();
        String path = elem.getPath();
        try {
            jsonObject.put("uuid", uuid);
            jsonObject.put("size", size);
            jsonObject.put("duration", duration);
            jsonObject.put("path", soundPath);
            jsonObject.put("localPath", path);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return jsonObject;
    }

    /**
     * Snapshot path for video elements: downloadDir/snapshot/uuid, with the snapshot folder
     * created on first use.
     */
    String hySnapshotPath(String uuid){
        String dir = downloadDir + "/snapshot";
        File file = new File(dir);
        if (!file.exists()) {
            file.mkdirs();
        }
        return dir + "/" + uuid;
    }

    /**
     * Produces the video fields plus a nested snapshot object. The snapshot and the video are
     * fetched independently, each only when its uuid is known, download is true and its target
     * file is missing, so one can be present while the other is still arriving. Both downloads
     * pass callbacks with empty bodies, so no progress or error reaches the returned JSON.
     */
    private JSONObject jsVideoElem(V2TIMVideoElem elem, Boolean download){
        JSONObject jsonObject = new JSONObject();
        if (elem == null){
            return jsonObject;
        }
        String snapshotUUID = elem.getSnapshotUUID() == null ? "" : elem.getSnapshotUUID();
        String snapshotPath = "";
        if(snapshotUUID.length() > 0){
            snapshotPath = hySnapshotPath(snapshotUUID);
        }
        // Built before the download check and filled after it, so the snapshot keys are written
        // whether or not a download was started.
        JSONObject snapshotObject = new JSONObject();
        if(snapshotUUID.length() > 0 && download && !(new File(snapshotPath)).exists()){
            elem.downloadSnapshot(snapshotPath, new V2TIMDownloadCallback() {
                @Override
                public void onProgress(V2TIMElem.V2ProgressInfo progressInfo) {

                }

                @Override
                public void onError(int code, String msg) {

                }

                @Override
                public void onSuccess() {

                }
            });
        }
        int snapshotSize = elem.getSnapshotSize();
        int snapshotWidth = elem.getSnapshotWidth();
        int snapshotHeight = elem.getSnapshotHeight();
        String snapshotLocalPath = elem.getSnapshotPath();
        try {
            snapshotObject.put("uuid", snapshotUUID);
            snapshotObject.put("size", snapshotSize);
            snapshotObject.put("width", snapshotWidth);
            snapshotObject.put("height", snapshotHeight);
            snapshotObject.put("path", snapshotPath);
            snapshotObject.put("localPath", snapshotLocalPath);
        } catch (JSONException e) {
            e.printStackTrace();
        }

        // The video uuid is handled like the snapshot uuid but goes to the flat download folder. A
        // video and a snapshot that share a uuid therefore still land in different files.
        String uuid = elem.getVideoUUID() == null ? "" : elem.getVideoUUID();
        String videoPath = "";
        if(uuid.length() > 0){
            videoPath = hyDownloadPath(uuid);
        }
        if(uuid.length() > 0 && download && !(new File(videoPath)).exists()){
            elem.downloadVideo(videoPath, new V2TIMDownloadCallback() {
                @Override
                public void onProgress(V2TIMElem.V2ProgressInfo progressInfo) {

                }

                @Override
                public void onError(int code, String msg) {

                }

                @Override
                public void onSuccess() {

                }
            });
        }

        int size = elem.getVideoSize();
        int duration = elem.getDuration();
        String path = elem.getVideoPath();
        try {
            jsonObject.put("snapshot", snapshotObject);
            jsonObject.put("uuid", uuid);
            jsonObject.put("size", size);
            jsonObject.put("duration", duration);
            jsonObject.put("path", videoPath);
            jsonObject.put("localPath", path);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return jsonObject;
    }

    /**
     * Downloads into the flat folder under the uuid alone. The stored file carries no part of the
     * file name, which is reported separately under name.
     */
    private JSONObject jsFileElem(V2TIMFileElem elem, Boolean download){
        JSONObject jsonObject = new JSONObject();
        if (elem == null){
            return jsonObject;
        }
        String uuid = elem.getUUID() == null ? "" : elem.getUUID();
        String path = "";
        if(uuid.length() > 0){
            path = hyDownloadPath(uuid);
        }
        String name = elem.getFileName();
        if(uuid.length() > 0 && download && !(new File(path)).exists()){
            elem.downloadFile(path, new V2TIMDownloadCallback() {
                @Override
                public void onProgress(V2TIMElem.V2ProgressInfo progressInfo) {

                }

                @Override
                public void onError(int code, String msg) {

                }

                @Override
                public void onSuccess() {

                }
            });
        }
        int size = elem.getFileSize();
        String localPath = elem.getPath();
        try {
            jsonObject.put("uuid", uuid);
            jsonObject.put("name", name);
            jsonObject.put("size", size);
            jsonObject.put("path", path);
            jsonObject.put("localPath", localPath);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return jsonObject;
    }

    /**
     * Coordinates are written as JSON numbers. org.json rejects NaN and infinite doubles with a
     * JSONException, so a NaN longitude would also leave latitude out of the object.
     */
    JSONObject jsLocationElem(V2TIMLocationElem elem){
        JSONObject jsonObject = new JSONObject();
        if (elem == null){
            return jsonObject;
        }
        String desc = elem.getDesc();
        double longitude = elem.getLongitude();
        double latitude = elem.getLatitude();
        try {
            jsonObject.put("desc", desc);
            jsonObject.put("longitude", longitude);
            jsonObject.put("latitude", latitude);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return jsonObject;
    }

    /**
     * Decodes the face payload bytes as UTF-8 text next to the index. Java's String constructor
     * replaces malformed byte sequences instead of throwing, so odd bytes still yield a string.
     */
    JSONObject jsFaceElem(V2TIMFaceElem elem){
        JSONObject jsonObject = new JSONObject();
        if (elem == null){
            return jsonObject;
        }
        int index = elem.getIndex();
        byte[] bytes = elem.getData();
        String data = "";
        try {
            data = new String(bytes,"utf-8");
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        try {
            jsonObject.put("index", index);
            jsonObject.put("data", data);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return jsonObject;
    }

    /**
     * The tip type goes through jsGroupTipsType, which reorders SDK codes; for example SDK 3
     * becomes 1. Each nested list has its own converter that returns an empty array for null, and
     * a null operator becomes an empty object. Because of this, the member and change keys are
     * present even when the SDK supplies nothing.
     */
    JSONObject jsGroupTipsElem(V2TIMGroupTipsElem elem){
        JSONObject jsonObject = new JSONObject();
        if (elem == null){
            return jsonObject;
        }
        String groupId = elem.getGroupID();
        int type = elem.getType();
        int jsType = jsGroupTipsType(type);
        JSONObject opMember = jsGroupMemberInfo(elem.getOpMember());
        JSONArray memberList = jsGroupMemberInfoList(elem.getMemberList());
        JSONArray groupChangeInfoList = jsGroupChangeInfoList(elem.getGroupChangeInfoList());
        JSONArray memberChangeInfoList = jsGroupMemberChangeInfoList(elem.getMemberChangeInfoList());
        int memberCount = elem.getMemberCount();
        try {
            jsonObject.put("groupId", groupId);
            jsonObject.put("type", jsType);
            jsonObject.put("opMember", opMember);
            jsonObject.put("memberList", memberList);
            jsonObject.put("groupChangeInfoList", groupChangeInfoList);
            jsonObject.put("memberChangeInfoList", memberChangeInfoList);
            jsonObject.put("memberCount", memberCount);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return jsonObject;
    }

    /**
     * Copies only the title and the abstract lines, in order. The merged messages themselves are
     * not loaded or converted here.
     */
    JSONObject jsMergeElem(V2TIMMergerElem elem){
        JSONObject jsonObject = new JSONObject();
        if (elem == null){
            return jsonObject;
        }
        String title = elem.getTitle();
        List<String> abstractList = elem.getAbstractList();
        JSONArray jsonArray = new JSONArray();
        for(int i = 0; i < abstractList.size(); i++){
            String value = abstractList.get(i);
            jsonArray.put(value);
        }
        try {
            jsonObject.put("title", title);
            jsonObject.put("abstractList", jsonArray);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return jsonObject;
    }

    /**
     * Used by the image and sound download callbacks to report the two sizes exactly as the SDK
     * gives them. A fraction such as 512 of 2048 for a quarter is left for the receiver to work
     * out.
     */
    JSONObject jsProgressInfo(V2TIMElem.V2ProgressInfo info){
        JSONObject jsonObject = new JSONObject();
        if (info == null){
            return jsonObject;
        }
        try {
            jsonObject.put("currentSize", info.getCurrentSize());
            jsonObject.put("totalSize", info.getTotalSize());
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return jsonObject;
    }

    /**
     * ext bytes are decoded as UTF-8 and default to an empty string when absent. title and desc
     * are passed through as they are, so a null title simply leaves that key out, because org.json
     * drops keys whose value is null.
     */
    JSONObject jsOfflinePushInfo(V2TIMOfflinePushInfo info){
        JSONObject jsonObject = new JSONObject();
        if (info == null){
            return jsonObject;
        }
        byte[] ext = info.getExt();
        String extData = "";
        if(ext != null){
            try {
                extData = new String(ext,"utf-8");
            } catch (UnsupportedEncodingException e) {
                e.printStackTrace();
            }
        }
        try {
            jsonObject.put("title", info.getTitle());
            jsonObject.put("desc", info.getDesc());
            jsonObject.put("disablePush", info.isDisablePush());
            jsonObject.put("ext", extData);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return jsonObject;
    }

    /**
     * Assembles the full message JSON. Status, priority and element type go through their mappers.
     * The first element is converted by its type, the chain after it is walked for text, custom,
     * location and face parts, and the sender, read-state and custom data fields are copied.
     * download is handed to the image, sound, video and file converters and decides whether this
     * call may start file downloads.
     */
    JSONObject jsMessage(V2TIMMessage info, Boolean download){
        JSONObject jsonObject = new JSONObject();
        if (info == null){
            return jsonObject;
        }
        // 状态
        int status = info.getStatus();
        int jsStatus = jsMessageStatus(status);

        // 内容
        int type = info.getElemType();
        JSONObject jsElemObject = null;
        int jsType = jsElemType(type);
        V2TIMElem elem = null;
        // jsElemType keeps codes 0 to 10 and turns any other into -1, and the switch handles 1 to
        // 10. For 0 or -1, both the converted element and the next element stay null. Putting a
        // null elem later removes that key from the output.
        switch (jsType){
            case 1:
                jsElemObject = jsTextElem(info.getTextElem());
                // Each case reads the next element from the element it just converted. That
                // element is where the chain walk below begins.
                elem = info.getTextElem().getNextElem();
                break;
            case 2:
                jsElemObject = jsCustomElem(info.getCustomElem());
                elem = info.getCustomElem().getNextElem();
                break;
            case 3:
                jsElemObject = jsImageElem(info.getImageElem(), download);
                elem = info.getImageElem().getNextElem();
                break;
            case 4:
                jsElemObject = jsSoundElem(info.getSoundElem(), download);
                elem = info.getSoundElem().getNextElem();
                break;
            case 5:
                jsElemObject = jsVideoElem(info.getVideoElem(), download);
                elem = info.getVideoElem().getNextElem();
                break;
            case 6:
                jsElemObject = jsFileElem(info.getFileElem(), download);
                elem = info.getFileElem().getNextElem();
                break;
            case 7:
                jsElemObject = jsLocationElem(info.getLocationElem());
                elem = info.getLocationElem().getNextElem();
                break;
            case 8:
                jsElemObject = jsFaceElem(info.getFaceElem());
                elem = info.getFaceElem().getNextElem();
                break;
            case 9:
                jsElemObject = jsGroupTipsElem(info.getGroupTipsElem());
                elem = info.getGroupTipsElem().getNextElem();
                break;
            case 10:
                jsElemObject = jsMergeElem(info.getMergerElem());
                elem = info.getMergerElem().getNextElem();
                break;
            default:
                break;
        }
        //sub
        JSONArray subMessages = new JSONArray();
        // Walks the remaining chain. Each element is tested against four kinds and wrapped as
        // elemType plus elem, using the same codes a first element of that kind would get; a
        // following text part gives elemType 1. Image, sound, video, file, group tips and merged
        // parts in the chain match none of the tests and are passed over.
        while (elem != null){
            if (elem instanceof V2TIMTextElem) {
                V2TIMTextElem textElem = (V2TIMTextElem) elem;
                JSONObject object = jsTextElem(textElem);
                JSONObject subMessage = new JSONObject();
                try {
                    subMessage.put("elemType", 1);
                    subMessage.put("elem", object);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                subMessages.put(subMessage);
            }
            if (elem instanceof V2TIMCustomElem) {
                V2TIMCustomElem customElem = (V2TIMCustomElem) elem;
                JSONObject object = jsCustomElem(customElem);
                JSONObject subMessage = new JSONObject();
                try {
                    subMessage.put("elemType", 2);
                    subMessage.put("elem", object);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                subMessages.put(subMessage);
            }
            if (elem instanceof V2TIMLocationElem) {
                V2TIMLocationElem locationElem = (V2TIMLocationElem) elem;
                JSONObject object = jsLocationElem(locationElem);
                JSONObject subMessage = new JSONObject();
                try {
                    subMessage.put("elemType", 7);
                    subMessage.put("elem", object);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                subMessages.put(subMessage);
            }
            if (elem instanceof V2TIMFaceElem) {
                V2TIMFaceElem faceElem = (V2TIMFaceElem) elem;
                JSONObject object = jsFaceElem(faceElem);
                JSONObject subMessage = new JSONObject();
                try {
                    subMessage.put("elemType", 8);
                    subMessage.put("elem", object);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                subMessages.put(subMessage);
            }
            // Advances on every pass, whether or not the element matched. An unrecognised kind
            // therefore never stops the walk early.
            elem = elem.getNextElem();
        }

        // 优先级
        int priority = info.getPriority();
        int jsPriority = jsMessagePriority(priority);

        // 群@列表
        List<String> atUserList = info.getGroupAtUserList();
        JSONArray groupAtUserList = new JSONArray();
        // Copies the at-user ids in their order. The list is iterated directly, so it must be
        // non-null when it reaches this loop.
        for (String user: atUserList){
            groupAtUserList.put(user);
        }
        // 离线推送
        JSONObject offlineInfo = jsOfflinePushInfo(info.getOfflinePushInfo());
        // All keys are written in one try block. A JSONException on any put skips the keys after
        // it, and any getter that returns null removes that key instead of storing a JSON null.
        try {
            jsonObject.put("msgId", info.getMsgID());
            jsonObject.put("timestamp", info.getTimestamp());
            jsonObject.put("sender", info.getSender());
            jsonObject.put("nickName", info.getNickName());
            jsonObject.put("friendRemark", info.getFriendRemark());
            jsonObject.put("nameCard", info.getNameCard());
            jsonObject.put("faceUrl", info.getFaceUrl());
            jsonObject.put("groupId", info.getGroupID());
            jsonObject.put("userId", info.getUserID());
            jsonObject.put("seq", info.getSeq());
            jsonObject.put("random", info.getRandom());
            jsonObject.put("status", jsStatus);
            jsonObject.put("isSelf", info.isSelf());
            jsonObject.put("isRead", info.isRead());
            jsonObject.put("isPeerRead", info.isPeerRead());
            jsonObject.put("needReadReceipt", info.isNeedReadReceipt());
            jsonObject.put("priority", jsPriority);
            jsonObject.put("groupAtUserList", groupAtUserList);
            jsonObject.put("elemType", jsType);
            jsonObject.put("elem", jsElemObject);
            jsonObject.put("localCustomData", info.getLocalCustomData());
            jsonObject.put("localCustomInt", info.getLocalCustomInt());
            jsonObject.put("cloudCustomData", info.getCloudCustomData());
            jsonObject.put("isExcludedFromUnreadCount", info.isExcludedFromUnreadCount());
            jsonObject.put("isExcludedFromLastMessage", info.isExcludedFromLastMessage());
            jsonObject.put("offlinePushInfo", offlineInfo);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return jsonObject;
    }

    /**
     * Passes the same download flag to every message in list order. A null element becomes an
     * empty object, and null or empty input gives an empty array.
     */
    JSONArray jsMessageList(List<V2TIMMessage> value, Boolean download){
        JSONArray jsonArray = new JSONArray();
        if ((value == null) || (value.size() == 0)) {
            return jsonArray;
        }
        for (V2TIMMessage info : value){
            JSONObject object = jsMessage(info, download);
            jsonArray.put(object);
        }
        return jsonArray;
    }

    /**
     * Defaults to download true. Callers such as jsMessageSearchResultItem may therefore start
     * media downloads for every message in the list whose file is missing.
     */
    JSONArray jsMessageList(List<V2TIMMessage> value){
        return jsMessageList(value, true);
    }

    /**
     * Pairs the user id with the receive option, mapped through jsReceiveMessageOpt, which keeps
     * 0, 1 and 2 and turns others into -1.
     */
    JSONObject jsReceiveMessageOptInfo(V2TIMReceiveMessageOptInfo info){
        JSONObject jsonObject = new JSONObject();
        if (info == null){
            return  jsonObject;
        }
        int jsOpt = jsReceiveMessageOpt(info.getC2CReceiveMessageOpt());
        try {
            jsonObject.put("userId", info.getUserID());
            jsonObject.put("opt", jsOpt);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return jsonObject;
    }

    /**
     * Indexed loop over the options in list order; null elements become empty objects.
     */
    JSONArray jsReceiveMessageOptInfoList(List<V2TIMReceiveMessageOptInfo> value){
        JSONArray jsonArray = new JSONArray();
        if ((value == null) || (value.size() == 0)) {
            return jsonArray;
        }
        for (int i = 0; i < value.size(); i++) {
            V2TIMReceiveMessageOptInfo info = value.get(i);
            JSONObject object = jsReceiveMessageOptInfo(info);
            jsonArray.put(object);
        }
        return jsonArray;
    }

    /**
     * Converts the matched messages with the single-argument list converter, which passes download
     * true. Reading search results can therefore fetch media for those messages.
     */
    JSONObject jsMessageSearchResultItem(V2TIMMessageSearchResultItem info){
        JSONObject jsonObject = new JSONObject();
        if (info == null){
            return jsonObject;
        }
        JSONArray jsMessageList = jsMessageList(info.getMessageList());
        try {
            jsonObject.put("conversationId", info.getConversationID());
            jsonObject.put("messageCount", info.getMessageCount());
            jsonObject.put("messageList", jsMessageList);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return jsonObject;
    }

    JSONArray jsMessageSearchResultItemList(List<V2TIMMessageSearchResultItem> value){
        JSONArray jsonArray = new JSONArray();
        if ((value == null) || (value.size() == 0)) {
            return jsonArray;
        }
        for (int i = 0; i < value.size(); i++) {
            V2TIMMessageSearchResultItem info = value.get(i);
            JSONObject object = jsMessageSearchResultItem(info);
            jsonArray.put(object);
        }
        return jsonArray;
    }

    /**
     * Wraps the total count together with the converted items. A null item list yields an empty
     * array under messageSearchResultItemList.
     */
    JSONObject jsMessageSearchResult(V2TIMMessageSearchResult info){
        JSONObject jsonObject = new JSONObject();
        if (info == null){
            return jsonObject;
        }
        JSONArray jsResultItems = jsMessageSearchResultItemList(info.getMessageSearchResultItems());
        try {
            jsonObject.put("totalCount", info.getTotalCount());
            jsonObject.put("messageSearchResultItemList", jsResultItems);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return jsonObject;
    }

    /**
     * Copies the receipt fields without mapping them. The read and unread counts are passed on
     * exactly as the SDK reports them.
     */
    private JSONObject jsMessageReceipt(V2TIMMessageReceipt info){
        JSONObject jsonObject = new JSONObject();
        if (info == null){
            return  jsonObject;
        }
        try {
            jsonObject.put("msgId", info.getMsgID());
            jsonObject.put("userId", info.getUserID());
            jsonObject.put("isPeerRead", info.isPeerRead());
            jsonObject.put("timestamp", info.getTimestamp());
            jsonObject.put("groupId", info.getGroupID());
            jsonObject.put("readCount", info.getReadCount());
            jsonObject.put("unreadCount", info.getUnreadCount());
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return jsonObject;
    }

    JSONArray jsMessageReceiptList(List<V2TIMMessageReceipt> value){
        JSONArray jsonArray = new JSONArray();
        if ((value == null) || (value.size() == 0)) {
            return jsonArray;
        }
        for (V2TIMMessageReceipt info : value){
            JSONObject object = jsMessageReceipt(info);
            jsonArray.put(object);
        }
        return jsonArray;
    }

    /**
     * Copies the invitee ids into a JSON array in order, and maps the action type, which keeps 1
     * to 5 and turns any other value, including 0, into -1. data and timeout are copied as given.
     */
    JSONObject jsSignalingInfo(V2TIMSignalingInfo info){
        JSONObject jsonObject = new JSONObject();
        if (info == null){
            return jsonObject;
        }
        JSONArray jsInviteeList = new JSONArray();
        List<String> inviteeList = info.getInviteeList();
        for (int i = 0; i < inviteeList.size(); i++) {
            String userId = inviteeList.get(i);
            jsInviteeList.put(userId);
        }
        int type = info.getActionType();
        int jsType = jsSignalingActionType(type);
        try {
            jsonObject.put("inviteId", info.getInviteID());
            jsonObject.put("groupId", info.getGroupID());
            jsonObject.put("inviter", info.getInviter());
            jsonObject.put("inviteeList", jsInviteeList);
            jsonObject.put("data", info.getData());
            jsonObject.put("timeout", info.getTimeout());
            jsonObject.put("actionType", jsType);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return jsonObject;
    }

    /**
     * Used for a group tip's operator and member list. The friend remark and the group name card
     * go to separate keys, and null values drop their keys.
     */
    JSONObject jsGroupMemberInfo(V2TIMGroupMemberInfo info){
        JSONObject jsonObject = new JSONObject();
        if (info == null){
            return jsonObject;
        }
        String userId = info.getUserID();
        String nickName = info.getNickName();
        String nameCard = info.getNameCard();
        String remark = info.getFriendRemark();
        String faceUrl = info.getFaceUrl();
        try {
            jsonObject.put("userId", userId);
            jsonObject.put("nickName", nickName);
            jsonObject.put("friendRemark", remark);
            jsonObject.put("nameCard", nameCard);
            jsonObject.put("faceUrl", faceUrl);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return jsonObject;
    }

    JSONArray jsGroupMemberInfoList(List<V2TIMGroupMemberInfo> value){
        JSONArray jsonArray = new JSONArray();
        if ((value == null) || (value.size() == 0)) {
            return jsonArray;
        }
        for (V2TIMGroupMemberInfo info : value){
            JSONObject object = jsGroupMemberInfo(info);
            jsonArray.put(object);
        }
        return jsonArray;
    }

    /**
     * muteTime is read as a long and written unchanged; no unit conversion happens here.
     */
    private JSONObject jsGroupMemberChangeInfo(V2TIMGroupMemberChangeInfo info){
        JSONObject jsonObject = new JSONObject();
        if (info == null){
            return jsonObject;
        }
        String userId = info.getUserID();
        long muteTime = info.getMuteTime();
        try {
            jsonObject.put("userId", userId);
            jsonObject.put("muteTime", muteTime);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return jsonObject;
    }

    JSONArray jsGroupMemberChangeInfoList(List<V2TIMGroupMemberChangeInfo> value){
        JSONArray jsonArray = new JSONArray();
        if ((value == null) || (value.size() == 0)) {
            return jsonArray;
        }
        for (V2TIMGroupMemberChangeInfo info : value){
            JSONObject object = jsGroupMemberChangeInfo(info);
            jsonArray.put(object);
        }
        return jsonArray;
    }

    /**
     * The type goes through jsGroupInfoChangeType, which packs SDK codes 1 to 6, 8, 10 and 11 into
     * 0 to 8; for example, SDK 10 becomes 7. value, boolValue and intValue are all copied whatever
     * the type.
     */
    private JSONObject jsGroupChangeInfo(V2TIMGroupChangeInfo info){
        JSONObject jsonObject = new JSONObject();
        if (info == null){
            return jsonObject;
        }
        int type = info.getType();
        int jsType = jsGroupInfoChangeType(type);
        String value = info.getValue();
        String key = info.getKey();
        try {
            jsonObject.put("type", jsType);
            jsonObject.put("value", value);
            jsonObject.put("key", key);
            jsonObject.put("boolValue", info.getBoolValue());
            jsonObject.put("intValue", info.getIntValue());
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return jsonObject;
    }

    JSONArray jsGroupChangeInfoList(List<V2TIMGroupChangeInfo> value){
        JSONArray jsonArray = new JSONArray();
        if ((value == null) || (value.size() == 0)) {
            return jsonArray;
        }
        for (V2TIMGroupChangeInfo info : value){
            JSONObject object = jsGroupChangeInfo(info);
            jsonArray.put(object);
        }
        return jsonArray;
    }

    /**
     * role uses jsGroupMemberRole, which remaps the SDK's role codes instead of copying them: 300
     * becomes 200, 400 becomes 300, 200 becomes 0 and 0 becomes 400. recvOpt uses the same mapper
     * as conversations, and custom info is decoded to strings. The creation time goes out under
     * the all-lower-case key createtime.
     */
    private JSONObject jsGroupInfo(V2TIMGroupInfo info){
        JSONObject jsonObject = new JSONObject();
        if (info == null){
            return jsonObject;
        }
        int groupAddOpt = info.getGroupAddOpt();
        int jsOpt = jsGroupAddOpt(groupAddOpt);
        int role = info.getRole();
        int jsRole = jsGroupMemberRole(role);
        int recvOpt = info.getRecvOpt();
        int jsRecvOpt = jsReceiveMessageOpt(recvOpt);
        JSONObject customInfo = jsCustomInfo(info.getCustomInfo());
        try {
            jsonObject.put("groupId", info.getGroupID());
            jsonObject.put("groupType", info.getGroupType());
            jsonObject.put("isSupportTopic", info.isSupportTopic());
            jsonObject.put("groupName", info.getGroupName());
            jsonObject.put("notification", info.getNotification());
            jsonObject.put("introduction", info.getIntroduction());
            jsonObject.put("faceUrl", info.getFaceUrl());
            jsonObject.put("allMuted", info.isAllMuted());
            jsonObject.put("owner", info.getOwner());
            jsonObject.put("createtime", info.getCreateTime());
            jsonObject.put("groupAddOpt", jsOpt);
            jsonObject.put("lastInfoTime", info.getLastInfoTime());
            jsonObject.put("lastMessageTime", info.getLastMessageTime());
            jsonObject.put("memberCount", info.getMemberCount());
            jsonObject.put("onlineCount", info.getOnlineCount());
            jsonObject.put("memberMaxCount", info.getMemberMaxCount());
            jsonObject.put("role", jsRole);
            jsonObject.put("recvOpt", jsRecvOpt);
            jsonObject.put("joinTime", info.getJoinTime());
            jsonObject.put("customInfo", customInfo);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return jsonObject;
    }

    JSONArray jsGroupInfoList(List<V2TIMGroupInfo> value){
        JSONArray jsonArray = new JSONArray();
        if ((value == null) || (value.size() == 0)) {
            return jsonArray;
        }
        for (V2TIMGroupInfo info : value){
            JSONObject object = jsGroupInfo(info);
            jsonArray.put(object);
        }
        return jsonArray;
    }

    /**
     * Nests the converted group info next to the result code and message. A null group info gives
     * an empty object under groupInfo.
     */
    private JSONObject jsGroupInfoResult(V2TIMGroupInfoResult info){
        JSONObject jsonObject = new JSONObject();
        if (info == null){
            return jsonObject;
        }
        JSONObject groupInfo = jsGroupInfo(info.getGroupInfo());
        try {
            jsonObject.put("resultCode", info.getResultCode());
            jsonObject.put("resultMessage", info.getResultMessage());
            jsonObject.put("groupInfo", groupInfo);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return jsonObject;
    }

    JSONArray jsGroupInfoResultList(List<V2TIMGroupInfoResult> value){
        JSONArray jsonArray = new JSONArray();
        if ((value == null) || (value.size() == 0)) {
            return jsonArray;
        }
        for (V2TIMGroupInfoResult info : value){
            JSONObject object = jsGroupInfoResult(info);
            jsonArray.put(object);
        }
        return jsonArray;
    }

    /**
     * Maps the role with the same table as jsGroupInfo, so a member whose SDK role is 400 is
     * reported with role 300. Custom info goes through jsCustomInfo.
     */
    private JSONObject jsGroupMemberFullInfo(V2TIMGroupMemberFullInfo info){
        JSONObject jsonObject = new JSONObject();
        if (info == null){
            return jsonObject;
        }
        int role = info.getRole();
        int jsRole = jsGroupMemberRole(role);
        JSONObject customInfo = jsCustomInfo(info.getCustomInfo());
        try {
            jsonObject.put("role", jsRole);
            jsonObject.put("muteUntil", info.getMuteUntil());
            jsonObject.put("userId", info.getUserID());
            jsonObject.put("nickName", info.getNickName());
            jsonObject.put("friendRemark", info.getFriendRemark());
            jsonObject.put("nameCard", info.getNameCard());
            jsonObject.put("faceUrl", info.getFaceUrl());
            jsonObject.put("customInfo", customInfo);
            jsonObject.put("joinTime", info.getJoinTime());
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return jsonObject;
    }

    JSONArray jsGroupMemberFullInfoList(List<V2TIMGroupMemberFullInfo> value){
        JSONArray jsonArray = new JSONArray();
        if ((value == null) || (value.size() == 0)) {
            return jsonArray;
        }
        for (V2TIMGroupMemberFullInfo info : value){
            JSONObject object = jsGroupMemberFullInfo(info);
            jsonArray.put(object);
        }
        return jsonArray;
    }

    /**
     * The member id is written under the key userId. Result codes 0 to 4 pass through unchanged,
     * and any other becomes -1.
     */
    private JSONObject jsGroupMemberOperationResult(V2TIMGroupMemberOperationResult info){
        JSONObject jsonObject = new JSONObject();
        if (info == null){
            return jsonObject;
        }
        int result = info.getResult();
        int jsResult = jsOperationResult(result);
        try {
            jsonObject.put("result", jsResult);
            jsonObject.put("userId", info.getMemberID());
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return jsonObject;
    }

    JSONArray jsGroupMemberOperationResultList(List<V2TIMGroupMemberOperationResult> value){
        JSONArray jsonArray = new JSONArray();
        if ((value == null) || (value.size() == 0)) {
            return jsonArray;
        }
        for (V2TIMGroupMemberOperationResult info : value){
            JSONObject object = jsGroupMemberOperationResult(info);
            jsonArray.put(object);
        }
        return jsonArray;
    }

    /**
     * handleResult is flipped by jsGroupApplicationHandleResult: SDK 0 becomes 1 and 1 becomes 0.
     * The application type goes out under the key getType, and the handled message goes out under
     * handleMsg.
     */
    private JSONObject jsGroupApplication(V2TIMGroupApplication info){
        JSONObject jsonObject = new JSONObject();
        if (info == null){
            return jsonObject;
        }
        int type = info.getType();
        int jsType = jsGroupApplicationType(type);
        int handleStatus = info.getHandleStatus();
        int jsHandleStatus = jsGroupApplicationHandleStatus(handleStatus);
        int handleResult = info.getHandleResult();
        int jsHandleResult = jsGroupApplicationHandleResult(handleResult);
        try {
            jsonObject.put("groupId", info.getGroupID());
            jsonObject.put("fromUser", info.getFromUser());
            jsonObject.put("fromUserNickName", info.getFromUserNickName());
            jsonObject.put("fromUserFaceUrl", info.getFromUserFaceUrl());
            jsonObject.put("toUser", info.getToUser());
            jsonObject.put("addTime", info.getAddTime());
            jsonObject.put("requestMsg", info.getRequestMsg());
            jsonObject.put("handleMsg", info.getHandledMsg());
            jsonObject.put("getType", jsType);
            jsonObject.put("handleStatus", jsHandleStatus);
            jsonObject.put("handleResult", jsHandleResult);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return jsonObject;
    }

    JSONArray jsGroupApplicationList(List<V2TIMGroupApplication> value){
        JSONArray jsonArray = new JSONArray();
        if ((value == null) || (value.size() == 0)) {
            return jsonArray;
        }
        for (V2TIMGroupApplication info : value){
            JSONObject object = jsGroupApplication(info);
            jsonArray.put(object);
        }
        return jsonArray;
    }

    /**
     * Copies the error code, the error message and the topic id unchanged, with no mapping.
     */
    private JSONObject jsTopicOperationResult(V2TIMTopicOperationResult info){
        JSONObject jsonObject = new JSONObject();
        if (info == null){
            return jsonObject;
        }
        try {
            jsonObject.put("errorCode", info.getErrorCode());
            jsonObject.put("errorMsg", info.getErrorMessage());
            jsonObject.put("topicId", info.getTopicID());
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return jsonObject;
    }

    /**
     * Public indexed wrapper; null or empty input gives an empty array.
     */
    public JSONArray jsTopicOperationResultList(List<V2TIMTopicOperationResult> value){
        JSONArray jsonArray = new JSONArray();
        if ((value == null) || (value.size() == 0)) {
            return jsonArray;
        }
        for (int i = 0; i < value.size(); i++) {
            V2TIMTopicOperationResult info = value.get(i);
            JSONObject object = jsTopicOperationResult(info);
            jsonArray.put(object);
        }
        return jsonArray;
    }

    /**
     * Converts the topic's last message with download false, so converting topics never starts
     * media downloads, whereas jsConversation passes true. The at-info list goes out under
     * groupAtInfolist with a lower-case l, unlike the key jsConversation uses.
     */
    public JSONObject jsTopicInfo(V2TIMTopicInfo info){
        JSONObject jsonObject = new JSONObject();
        if (info == null){
            return jsonObject;
        }
        int recvOpt= info.getRecvOpt();
        int jsRecvOpt = jsReceiveMessageOpt(recvOpt);

        JSONObject msg = jsMessage(info.getLastMessage(), false);

        JSONArray groupAtInfoList = jsGroupAtInfoList(info.getGroupAtInfoList());
        try {
            jsonObject.put("topicId", info.getTopicID());
            jsonObject.put("topicName", info.getTopicName());
            jsonObject.put("topicFaceUrl", info.getTopicFaceUrl());
            jsonObject.put("introduction", info.getIntroduction());
            jsonObject.put("notification", info.getNotification());
            jsonObject.put("isAllMuted", info.isAllMute());
            jsonObject.put("selfMuteTime", info.getSelfMuteTime());
            jsonObject.put("customString", info.getCustomString());
            jsonObject.put("recvOpt", jsRecvOpt);
            jsonObject.put("draftText", info.getDraftText());
            jsonObject.put("unreadCount", info.getUnreadCount());
            jsonObject.put("lastMessage", msg);
            jsonObject.put("groupAtInfolist", groupAtInfoList);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return jsonObject;
    }

    /**
     * Nests the converted topic next to its error code and message. A null topic info becomes an
     * empty object.
     */
    private JSONObject jsTopicInfoResult(V2TIMTopicInfoResult info){
        JSONObject jsonObject = new JSONObject();
        if (info == null){
            return jsonObject;
        }
        JSONObject topicInfo = jsTopicInfo(info.getTopicInfo());
        try {
            jsonObject.put("errorCode", info.getErrorCode());
            jsonObject.put("errorMsg", info.getErrorMessage());
            jsonObject.put("topicInfo", topicInfo);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return jsonObject;
    }

    public JSONArray jsTopicInfoResultList(List<V2TIMTopicInfoResult> value){
        JSONArray jsonArray = new JSONArray();
        if ((value == null) || (value.size() == 0)) {
            return jsonArray;
        }
        for (int i = 0; i < value.size(); i++) {
            V2TIMTopicInfoResult info = value.get(i);
            JSONObject object = jsTopicInfoResult(info);
            jsonArray.put(object);
        }
        return jsonArray;
    }

    /**
     * The at type keeps 0 to 3 and becomes -1 otherwise; seq is copied unchanged.
     */
    private JSONObject jsGroupAtInfo(V2TIMGroupAtInfo info){
        JSONObject jsonObject = new JSONObject();
        if (info == null){
            return jsonObject;
        }
        int atType = info.getAtType();
        int jsAtType = jsAtType(atType);
        try {
            jsonObject.put("atType", jsAtType);
            jsonObject.put("seq", info.getSeq());
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return jsonObject;
    }

    private JSONArray jsGroupAtInfoList(List<V2TIMGroupAtInfo> value){
        JSONArray jsonArray = new JSONArray();
        if ((value == null) || (value.size() == 0)) {
            return jsonArray;
        }
        for (int i = 0; i < value.size(); i++) {
            V2TIMGroupAtInfo info = value.get(i);
            JSONObject object = jsGroupAtInfo(info);
            jsonArray.put(object);
        }
        return jsonArray;
    }

    /**
     * Converts the last message with download true. Converting a conversation list can therefore
     * start downloads for the last message of each conversation whose media file is missing. type
     * and recvOpt pass through their mappers, and the other fields are copied.
     */
    JSONObject jsConversation(V2TIMConversation info){
        JSONObject jsonObject = new JSONObject();
        if (info == null){
            return jsonObject;
        }
        int type = info.getType();
        int jsType = jsConversationType(type);
        int recvOpt= info.getRecvOpt();
        int jsRecvOpt = jsReceiveMessageOpt(recvOpt);

        JSONObject lastMessage = jsMessage(info.getLastMessage(), true);

        JSONArray groupAtInfoList = jsGroupAtInfoList(info.getGroupAtInfoList());
        try {
            jsonObject.put("type", jsType);
            jsonObject.put("conversationId", info.getConversationID());
            jsonObject.put("userId", info.getUserID());
            jsonObject.put("groupId", info.getGroupID());
            jsonObject.put("groupType", info.getGroupType());
            jsonObject.put("showName", info.getShowName());
            jsonObject.put("faceUrl", info.getFaceUrl());
            jsonObject.put("unreadCount", info.getUnreadCount());
            jsonObject.put("recvOpt", jsRecvOpt);
            jsonObject.put("orderKey", info.getOrderKey());
            jsonObject.put("lastMessage", lastMessage);
            jsonObject.put("groupAtInfoList", groupAtInfoList);
            jsonObject.put("draftText", info.getDraftText());
            jsonObject.put("draftTimestamp", info.getDraftTimestamp());
            jsonObject.put("isPinned", info.isPinned());
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return jsonObject;
    }

    JSONArray jsConversationList(List<V2TIMConversation> value){
        JSONArray jsonArray = new JSONArray();
        if ((value == null) || (value.size() == 0)) {
            return jsonArray;
        }
        for (V2TIMConversation info : value){
            JSONObject object = jsConversation(info);
            jsonArray.put(object);
        }
        return jsonArray;
    }

    /**
     * Turns the JSON-side mark codes 1 to 4 into the SDK's star, unread, fold and hide constants,
     * in that order. Any other code, including 0, returns -1.
     */
    public long hyConversationMarkType(int markType){
        long type = -1;
        if (markType == 1) {
            type = V2TIMConversation.V2TIM_CONVERSATION_MARK_TYPE_STAR;
        }else if (markType == 2) {
            type = V2TIMConversation.V2TIM_CONVERSATION_MARK_TYPE_UNREAD;
        }else if (markType == 3) {
            type = V2TIMConversation.V2TIM_CONVERSATION_MARK_TYPE_FOLD;
        }else if (markType == 4) {
            type = V2TIMConversation.V2TIM_CONVERSATION_MARK_TYPE_HIDE;
        }
        return type;
    }

    /**
     * Copies the conversation id, the result code and the result info without mapping.
     */
    private JSONObject jsConversationOperationResult(V2TIMConversationOperationResult info){
        JSONObject jsonObject = new JSONObject();
        if (info == null){
            return jsonObject;
        }
        try {
            jsonObject.put("conversationId", info.getConversationID());
            jsonObject.put("resultCode", info.getResultCode());
            jsonObject.put("resultInfo", info.getResultInfo());
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return jsonObject;
    }

    public JSONArray jsConversationOperationResultList(List<V2TIMConversationOperationResult> value){
        JSONArray jsonArray = new JSONArray();
        if ((value == null) || (value.size() == 0)) {
            return jsonArray;
        }
        for (int i = 0; i < value.size(); i++) {
            V2TIMConversationOperationResult info = value.get(i);
            JSONObject object = jsConversationOperationResult(info);
            jsonArray.put(object);
        }
        return jsonArray;
    }

    /**
     * The type is remapped by jsFriendApplicationType: SDK 1 and 2 swap places and 3 stays, so an
     * SDK value of 2 reaches JSON as 1. The nickname getter feeds the key nickName.
     */
    private JSONObject jsFriendApplication(V2TIMFriendApplication info){
        JSONObject jsonObject = new JSONObject();
        if (info == null){
            return jsonObject;
        }
        int type = info.getType();
        int jsType = jsFriendApplicationType(type);
        try {
            jsonObject.put("userId", info.getUserID());
            jsonObject.put("nickName", info.getNickname());
            jsonObject.put("faceUrl", info.getFaceUrl());
            jsonObject.put("addTime", info.getAddTime());
            jsonObject.put("addSource", info.getAddSource());
            jsonObject.put("addWording", info.getAddWording());
            jsonObject.put("type", jsType);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return jsonObject;
    }

    JSONArray jsFriendApplicationList(List<V2TIMFriendApplication> value){
        JSONArray jsonArray = new JSONArray();
        if ((value == null) || (value.size() == 0)) {
            return jsonArray;
        }
        for (V2TIMFriendApplication info : value){
            JSONObject object = jsFriendApplication(info);
            jsonArray.put(object);
        }
        return jsonArray;
    }

    /**
     * Nests the full profile under userFullInfo and copies the friend group names in order. The
     * add time is written under the key friendAtTime.
     */
    private JSONObject jsFriendInfo(V2TIMFriendInfo info){
        JSONObject jsonObject = new JSONObject();
        if (info == null){
            return jsonObject;
        }
        JSONObject userProfile = jsUserFullInfo(info.getUserProfile());
        JSONArray friendGroups = new JSONArray();
        List<String> groupList = info.getFriendGroups();
        for (String groupName : groupList){
            friendGroups.put(groupName);
        }
        JSONObject customInfo = jsCustomInfo(info.getFriendCustomInfo());
        try {
            jsonObject.put("userId", info.getUserID());
            jsonObject.put("friendRemark", info.getFriendRemark());
            jsonObject.put("friendGroups", friendGroups);
            jsonObject.put("friendAtTime", info.getFriendAddTime());
            jsonObject.put("userFullInfo", userProfile);
            jsonObject.put("customInfo", customInfo);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return jsonObject;
    }

    JSONArray jsFriendInfoList(List<V2TIMFriendInfo> value){
        JSONArray jsonArray = new JSONArray();
        if ((value == null) || (value.size() == 0)) {
            return jsonArray;
        }
        for (V2TIMFriendInfo info : value){
            JSONObject object = jsFriendInfo(info);
            jsonArray.put(object);
        }
        return jsonArray;
    }

    /**
     * The relation goes through jsFriendRelationType, which keeps 0 to 3 and otherwise gives -1. A
     * null friend info gives an empty object.
     */
    private JSONObject jsFriendInfoResult(V2TIMFriendInfoResult info){
        JSONObject jsonObject = new JSONObject();
        if (info == null){
            return jsonObject;
        }
        JSONObject friendInfo = jsFriendInfo(info.getFriendInfo());
        int relation = info.getRelation();
        int jsRelation = jsFriendRelationType(relation);
        try {
            jsonObject.put("resultCode", info.getResultCode());
            jsonObject.put("resultInfo", info.getResultInfo());
            jsonObject.put("relation", jsRelation);
            jsonObject.put("friendInfo", friendInfo);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return jsonObject;
    }

    JSONArray jsFriendInfoResultList(List<V2TIMFriendInfoResult> value){
        JSONArray jsonArray = new JSONArray();
        if ((value == null) || (value.size() == 0)) {
            return jsonArray;
        }
        for (V2TIMFriendInfoResult info : value){
            JSONObject object = jsFriendInfoResult(info);
            jsonArray.put(object);
        }
        return jsonArray;
    }

    /**
     * Result code and info are copied unchanged next to the user id.
     */
    JSONObject jsFriendOperationResult(V2TIMFriendOperationResult info){
        JSONObject jsonObject = new JSONObject();
        if (info == null){
            return jsonObject;
        }
        try {
            jsonObject.put("userId", info.getUserID());
            jsonObject.put("resultCode", info.getResultCode());
            jsonObject.put("resultInfo", info.getResultInfo());
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return jsonObject;
    }

    JSONArray jsFriendOperationResultList(List<V2TIMFriendOperationResult> value){
        JSONArray jsonArray = new JSONArray();
        if ((value == null) || (value.size() == 0)) {
            return jsonArray;
        }
        for (V2TIMFriendOperationResult info : value){
            JSONObject object = jsFriendOperationResult(info);
            jsonArray.put(object);
        }
        return jsonArray;
    }

    /**
     * The result type goes through the same relation mapper as jsFriendInfoResult, so both report
     * relations with the codes 0 to 3.
     */
    JSONObject jsFriendCheckResult(V2TIMFriendCheckResult info){
        JSONObject jsonObject = new JSONObject();
        if (info == null){
            return jsonObject;
        }
        int resultType = info.getResultType();
        int jsResultType = jsFriendRelationType(resultType);
        try {
            jsonObject.put("userId", info.getUserID());
            jsonObject.put("resultCode", info.getResultCode());
            jsonObject.put("resultInfo", info.getResultInfo());
            jsonObject.put("relationType", jsResultType);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return jsonObject;
    }

    JSONArray jsFriendCheckResultList(List<V2TIMFriendCheckResult> value){
        JSONArray jsonArray = new JSONArray();
        if ((value == null) || (value.size() == 0)) {
            return jsonArray;
        }
        for (V2TIMFriendCheckResult info : value){
            JSONObject object = jsFriendCheckResult(info);
            jsonArray.put(object);
        }
        return jsonArray;
    }

    /**
     * userCount comes from the SDK's friend count, not from the length of friendList, which copies
     * the id list in order.
     */
    private JSONObject jsFriendGroup(V2TIMFriendGroup info){
        JSONObject jsonObject = new JSONObject();
        if (info == null){
            return jsonObject;
        }
        JSONArray friendList = new JSONArray();
        List<String> list = info.getFriendIDList();
        for(String f : list){
            friendList.put(f);
        }
        try {
            jsonObject.put("groupName", info.getName());
            jsonObject.put("userCount", info.getFriendCount());
            jsonObject.put("friendList", friendList);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return jsonObject;
    }

    JSONArray jsFriendGroupList(List<V2TIMFriendGroup> value){
        JSONArray jsonArray = new JSONArray();
        if ((value == null) || (value.size() == 0)) {
            return jsonArray;
        }
        for (V2TIMFriendGroup info : value){
            JSONObject object = jsFriendGroup(info);
            jsonArray.put(object);
        }
        return jsonArray;
    }

    /**
     * Keeps 0 to 3 as they are and returns -1 for any other value, so an unknown code reaches JSON
     * as -1.
     */
    private int jsAtType(int type){
        int atType = -1;
        if (type == 0){
            atType = 0;
        }else if(1 == type){
            atType = 1;
        }else if(2 == type){
            atType = 2;
        }else if(3 == type){
            atType = 3;
        }
        return atType;
    }

    /**
     * Keeps conversation types 0, 1 and 2; anything else becomes -1. It has the same table as
     * hyConversationType.
     */
    private int jsConversationType(int type){
        int conType = -1;
        if (type == 0){
            conType = 0;
        }else if(1 == type){
            conType = 1;
        }else if(2 == type){
            conType = 2;
        }
        return conType;
    }

    /**
     * Keeps allow types 0 to 2, else -1, matching hyFriendAllowType, so a code survives a round
     * trip unchanged.
     */
    private int jsFriendAllowType(int type){
        int allowType = -1;
        if (type == 0){
            allowType = 0;
        }else if(1 == type){
            allowType = 1;
        }else if(2 == type){
            allowType = 2;
        }
        return allowType;
    }

    /**
     * Swaps SDK codes 1 and 2 and keeps 3. For example, SDK 1 becomes 2 and SDK 2 becomes 1.
     * hyFriendType undoes the swap for 1 and 2.
     */
    private int jsFriendApplicationType(int type){
        int appType = -1;
        if (2 == type){
            appType = 1;
        }else if(1 == type){
            appType = 2;
        }else if(3 == type){
            appType = 3;
        }
        return appType;
    }

    /**
     * Keeps relation codes 0 to 3 and returns -1 otherwise.
     */
    private int jsFriendRelationType(int type){
        int relationType = -1;
        if (type == 0){
            relationType = 0;
        }else if(1 == type){
            relationType = 1;
        }else if(2 == type){
            relationType = 2;
        }else if(3 == type){
            relationType = 3;
        }
        return relationType;
    }

    /**
     * Keeps 0, 1 and 2, else -1; hyGender applies the same table in the other direction.
     */
    private int jsGender(int gender){
        int value = -1;
        if (gender == 0){
            value = 0;
        }else if(1 == gender){
            value = 1;
        }else if(2 == gender){
            value = 2;
        }
        return value;
    }

    /**
     * Keeps add options 0 to 2, else -1; hyGroupAddOpt uses the same table.
     */
    private int jsGroupAddOpt(int opt){
        int value = -1;
        if (opt == 0){
            value = 0;
        }else if(1 == opt){
            value = 1;
        }else if(2 == opt){
            value = 2;
        }
        return value;
    }

    /**
     * Inverts the two known results: 0 becomes 1 and 1 becomes 0. Any other value gives -1.
     */
    private int jsGroupApplicationHandleResult(int result){
        int value = -1;
        if (0 == result){
            value = 1;
        }else if(1 == result){
            value = 0;
        }
        return value;
    }

    /**
     * Keeps handle statuses 0 to 2 and returns -1 otherwise.
     */
    private int jsGroupApplicationHandleStatus(int status){
        int value = -1;
        if (status == 0){
            value = 0;
        }else if(1 == status){
            value = 1;
        }else if(2 == status){
            value = 2;
        }
        return value;
    }

    /**
     * Only 0 and 1 are known application types; any other value gives -1.
     */
    private int jsGroupApplicationType(int type){
        int value = -1;
        if (type == 0){
            value = 0;
        }else if(1 == type){
            value = 1;
        }
        return value;
    }

    /**
     * Packs SDK codes into a run with no gaps: 1 to 6 become 0 to 5, 8 becomes 6, 10 becomes 7 and
     * 11 becomes 8. Codes 7 and 9, like any other unlisted value, give -1.
     */
    private int jsGroupInfoChangeType(int type){
        int value = -1;
        if (1 == type){
            value = 0;
        }else if(2 == type){
            value = 1;
        }else if(3 == type){
            value = 2;
        }else if(4 == type){
            value = 3;
        }else if(5 == type){
            value = 4;
        }else if(6 == type){
            value = 5;
        }else if(8 == type){
            value = 6;
        }else if(10 == type){
            value = 7;
        }else if(11 == type){
            value = 8;
        }
        return value;
    }

    /**
     * Rotates the role codes: 200 to 0, 300 to 200, 400 to 300 and 0 to 400. hyGroupMemberRole is
     * its exact inverse; for example, 300 maps here to 200, and hyGroupMemberRole maps 200 back to
     * 300.
     */
    private int jsGroupMemberRole(int role){
        int value = -1;
        if (200 == role){
            value = 0;
        }else if(300 == role){
            value = 200;
        }else if(400 == role){
            value = 300;
        }else if(0 == role){
            value = 400;
        }
        return value;
    }

    /**
     * Reorders SDK tip codes: 1 becomes 0, 3 becomes 1 and 2 stays 2. After that, 4 to 8 shift
     * down by one to 3 to 7. Anything else gives -1.
     */
    private int jsGroupTipsType(int type){
        int value = -1;
        if (1 == type){
            value = 0;
        }else if(3 == type){
            value = 1;
        }else if(2 == type){
            value = 2;
        }else if(4 == type){
            value = 3;
        }else if(5 == type){
            value = 4;
        }else if(6 == type){
            value = 5;
        }else if(7 == type){
            value = 6;
        }else if(8 == type){
            value = 7;
        }
        return value;
    }

    /**
     * Keeps statuses 1 to 6; 0 and any other value become -1.
     */
    private int jsMessageStatus(int status){
        int value = -1;
        if (1 == status){
            value = 1;
        }else if(2 == status){
            value = 2;
        }else if(3 == status){
            value = 3;
        }else if(4 == status){
            value = 4;
        }else if(5 == status){
            value = 5;
        }else if(6 == status){
            value = 6;
        }
        return value;
    }

    /**
     * Keeps operation results 0 to 4, else -1.
     */
    private int jsOperationResult(int result){
        int value = -1;
        if (result == 0){
            value = 0;
        }else if(1 == result){
            value = 1;
        }else if(2 == result){
            value = 2;
        }else if(3 == result){
            value = 3;
        }else if(4 == result){
            value = 4;
        }
        return value;
    }

    /**
     * Turns a JSON-side conversation type into the SDK value. 0, 1 and 2 are kept and anything
     * else becomes -1.
     */
    public int hyConversationType(int type){
        int conType = -1;
        if (type == 0){
            conType = 0;
        }else if(1 == type){
            conType = 1;
        }else if(2 == type){
            conType = 2;
        }
        return conType;
    }

    /**
     * Switch over element types 0 to 10, returning each value as it is. Any other value leaves the
     * -1 default.
     */
    int hyElemType(int elemType){
        int type = -1;
        switch (elemType) {
            case 0:
                type = 0;
                break;
            case 1:
                type = 1;
                break;
            case 2:
                type = 2;
                break;
            case 3:
                type = 3;
                break;
            case 4:
                type = 4;
                break;
            case 5:
                type = 5;
                break;
            case 6:
                type = 6;
                break;
            case 7:
                type = 7;
                break;
            case 8:
                type = 8;
                break;
            case 9:
                type = 9;
                break;
            case 10:
                type = 10;
                break;
            default:
                break;

        }
        return type;
    }

    /**
     * Only 0 and 1 are accepted; other values give -1.
     */
    int hyFriendAcceptType(int acceptType){
        int type = -1;
        if (acceptType == 0){
            type = 0;
        }else if(1 == acceptType){
            type = 1;
        }
        return type;
    }

    /**
     * Keeps allow types 0 to 2, else -1, mirroring jsFriendAllowType.
     */
    int hyFriendAllowType(int allowType){
        int type = -1;
        if (allowType == 0){
            type = 0;
        }else if(1 == allowType){
            type = 1;
        }else if(2 == allowType){
            type = 2;
        }
        return type;
    }

    /**
     * Undoes jsFriendApplicationType for 1 and 2 by swapping them back. Unlike that mapper, 3 is
     * not accepted here and gives -1.
     */
    int hyFriendType(int type){
        int fType = -1;
        if (type == 1){
            fType = 2;
        }else if(type == 2){
            fType = 1;
        }
        return fType;
    }

    /**
     * Keeps 0, 1 and 2, else -1, mirroring jsGender.
     */
    int hyGender(int gender){
        int value = -1;
        if (gender == 0){
            value = 0;
        }else if(1 == gender){
            value = 1;
        }else if(2 == gender){
            value = 2;
        }
        return value;
    }

    /**
     * Keeps add options 0 to 2, else -1, mirroring jsGroupAddOpt.
     */
    public int hyGroupAddOpt(int opt){
        int value = -1;
        if (opt == 0){
            value = 0;
        }else if(1 == opt){
            value = 1;
        }else if(2 == opt){
            value = 2;
        }
        return value;
    }

    /**
     * Translates filter codes by table: 0 stays 0, 1 becomes 4, 2 stays 2 and 3 becomes 1. Any
     * other value gives -1.
     */
    int hyGroupMemberFilter(int filter){
        int value = -1;
        if (filter == 0){
            value = 0;
        }else if(1 == filter){
            value = 4;
        }else if(2 == filter){
            value = 2;
        }else if(3 == filter){
            value = 1;
        }
        return value;
    }

    /**
     * Inverse of jsGroupMemberRole: 0 to 200, 200 to 300, 300 to 400 and 400 to 0. For example, a
     * JSON role of 200 becomes SDK 300.
     */
    int hyGroupMemberRole(int role){
        int value = -1;
        if (role == 0){
            value = 200;
        }else if(200 == role){
            value = 300;
        }else if(300 == role){
            value = 400;
        }else if(400 == role){
            value = 0;
        }
        return value;
    }

    /**
     * Only 0 and 1 are accepted; other values give -1.
     */
    public int hyGroupMessageReadMembersFilter(int filter){
        int value = -1;
        if (filter == 0){
            value = 0;
        }else if(1 == filter){
            value = 1;
        }
        return value;
    }

    /**
     * Only 0 and 1 are accepted; other values give -1.
     */
    public int hyKeywordListMatchType(int type){
        int value = -1;
        if (type == 0){
            value = 0;
        }else if(1 == type){
            value = 1;
        }
        return value;
    }

    /**
     * Accepts 0 and 3 to 6 unchanged. 1, 2 and everything else give -1, the same table jsLogLevel
     * uses.
     */
    public int hyLogLevel(int level){
        int value = -1;
        if (level == 0){
            value = 0;
        }else if(3 == level){
            value = 3;
        }else if(4 == level){
            value = 4;
        }else if(5 == level){
            value = 5;
        }else if(6 == level){
            value = 6;
        }
        return value;
    }

    /**
     * Keeps 1 to 4; 0 and other values give -1.
     */
    int hyMessageGetType(int getType){
        int value = -1;
        if (getType == 1){
            value = 1;
        }else if(2 == getType){
            value = 2;
        }else if(3 == getType){
            value = 3;
        }else if(4 == getType){
            value = 4;
        }
        return value;
    }

    /**
     * Keeps priorities 0 to 3, else -1, mirroring jsMessagePriority.
     */
    int hyMessagePriority(int priority){
        int value = -1;
        if (priority == 0){
            value = 0;
        }else if(1 == priority){
            value = 1;
        }else if(2 == priority){
            value = 2;
        }else if(3 == priority){
            value = 3;
        }
        return value;
    }

    /**
     * Keeps options 0 to 2, else -1, mirroring jsReceiveMessageOpt.
     */
    int hyReceiveMessageOpt(int opt){
        int value = -1;
        if (opt == 0){
            value = 0;
        }else if(1 == opt){
            value = 1;
        }else if(2 == opt){
            value = 2;
        }
        return value;
    }

    /**
     * Keeps action types 1 to 5, else -1, mirroring jsSignalingActionType.
     */
    int hySignalingActionType(int type){
        int value = -1;
        if (type == 1){
            value = 1;
        }else if(2 == type){
            value = 2;
        }else if(3 == type){
            value = 3;
        }else if(4 == type){
            value = 4;
        }else if(5 == type){
            value = 5;
        }
        return value;
    }

    /**
     * Identity over 0 to 10, with 0 tested last. jsMessage relies on the result to choose its
     * switch case, so -1 leaves a message without an elem.
     */
    int jsElemType(int elemType){
        int type = -1;
        if (1 == elemType){
            type = 1;
        }else if(2 == elemType){
            type = 2;
        }else if(3 == elemType){
            type = 3;
        }else if(4 == elemType){
            type = 4;
        }else if(5 == elemType){
            type = 5;
        }else if(6 == elemType){
            type = 6;
        }else if(7 == elemType){
            type = 7;
        }else if(8 == elemType){
            type = 8;
        }else if(9 == elemType){
            type = 9;
        }else if(10 == elemType){
            type = 10;
        }else if(elemType == 0){
            type = 0;
        }
        return type;
    }

    /**
     * Decides an image variant's slot: SDK 1 becomes 0, 2 becomes 1 and 0 becomes 2. Any other
     * value gives -1, which matches none of the folder branches in jsImageElem.
     */
    int jsImageType(int imageType){
        int type = -1;
        if (1 == imageType){
            type = 0;
        }else if(2 == imageType){
            type = 1;
        }else if(imageType == 0){
            type = 2;
        }
        return type;
    }

    /**
     * Keeps 0 and 3 to 6, else -1; this is the same table as hyLogLevel.
     */
    public int jsLogLevel(int logLevel){
        int value = -1;
        if (logLevel == 0){
            value = 0;
        }else if(3 == logLevel){
            value = 3;
        }else if(4 == logLevel){
            value = 4;
        }else if(5 == logLevel){
            value = 5;
        }else if(6 == logLevel){
            value = 6;
        }
        return value;
    }

    /**
     * Keeps login statuses 1 to 3; 0 and other values give -1.
     */
    int jsLoginStatus(int loginStatus){
        int value = -1;
        if (1 == loginStatus){
            value = 1;
        }else if(2 == loginStatus){
            value = 2;
        }else if(3 == loginStatus){
            value = 3;
        }
        return value;
    }

    /**
     * Keeps priorities 0 to 3, else -1; jsMessage writes the result under priority.
     */
    int jsMessagePriority(int priority){
        int value = -1;
        if (priority == 0){
            value = 0;
        }else if(1 == priority){
            value = 1;
        }else if(2 == priority){
            value = 2;
        }else if(3 == priority){
            value = 3;
        }
        return value;
    }

    /**
     * Keeps options 0 to 2, else -1. The group, topic, conversation and per-user option converters
     * all share it.
     */
    int jsReceiveMessageOpt(int receiveMessageOpt){
        int value = -1;
        if (receiveMessageOpt == 0){
            value = 0;
        }else if(1 == receiveMessageOpt){
            value = 1;
        }else if(2 == receiveMessageOpt){
            value = 2;
        }
        return value;
    }

    /**
     * Keeps 1 to 5, else -1; jsSignalingInfo writes the result under actionType.
     */
    int jsSignalingActionType(int type){
        int value = -1;
        if (1 == type){
            value = 1;
        }else if(2 == type){
            value = 2;
        }else if(3 == type){
            value = 3;
        }else if(4 == type){
            value = 4;
        }else if(5 == type){
            value = 5;
        }
        return value;
    }

    /**
     * Public mapper keeping status types 0 to 3, else -1; jsUserStatus relies on it.
     */
    public int jsUserStatusType(int type){
        int value = -1;
        if (type == 0){
            value = 0;
        }else if(1 == type){
            value = 1;
        }else if(2 == type){
            value = 2;
        }else if(3 == type){
            value = 3;
        }
        return value;
    }

}
