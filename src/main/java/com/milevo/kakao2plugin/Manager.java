/*
 * Bridges a Unity game to the Kakao SDK: each public static method starts one SDK request and
 * reports back with UnityPlayer.UnitySendMessage to the "KakaoPluginMgr" object, or with
 * ErrorMsg.SetErrorData on failure. Every call takes a call index that is echoed in the reply so
 * the Unity side can match replies to requests. Results are shared through static fields:
 * RequestMe caches the user profile that ShowMessageBlockDialog later reads, and the two
 * friend-list requests cache pages of friends that the send-message methods search by target id.
 * Friend lists must therefore be requested before any message is sent to a friend.
 */
package com.milevo.kakao2plugin;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.util.Log;

import com.kakao.auth.ApiResponseCallback;
import com.kakao.auth.KakaoSDK;
import com.kakao.friends.response.FriendsResponse;
import com.kakao.friends.response.model.FriendInfo;
import com.kakao.game.GameAPI;
import com.kakao.game.InvitableFriendContext;
import com.kakao.game.RegisteredFriendContext;
import com.kakao.kakaotalk.response.KakaoTalkProfile;
import com.kakao.network.ErrorResult;
import com.kakao.usermgmt.UserManagement;
import com.kakao.usermgmt.callback.MeResponseCallback;
import com.kakao.usermgmt.callback.UnLinkResponseCallback;
import com.kakao.usermgmt.response.model.UserProfile;
import com.unity3d.player.UnityPlayer;

import java.util.ArrayList;
import java.util.List;

import org.json.simple.JSONArray;
import org.json.simple.JSONObject;

public class Manager {
	static final String m_strLogTag = "kakao2plugin";
	
	/**
	 * Set only by a successful RequestMe and read by ShowMessageBlockDialog; stays null until the
	 * first RequestMe succeeds.
	 */
	private static UserProfile m_userProfile = null;
	
	/**
	 * Pages of registered friends, searched by RequestSendGameMessage and RequestSendImageMessage;
	 * the invitable list below is searched only by RequestSendInviteMessage.
	 */
	private static List<FriendsResponse> m_listRegisteredFriends = new ArrayList<>();    
	private static List<FriendsResponse> m_listInvitableFriends = new ArrayList<>();
	
	/**
	 * Starts true, so ShowLog writes to the debug log until SetLogEnable(false) is called.
	 */
	static boolean m_bLogEnable = true;
	
	/**
	 * The activity argument is not stored; all state is static, so instances carry nothing and
	 * every entry point is a static method.
	 */
	public Manager(Activity currentActivity)
    {
    }
    
    public static void SetLogEnable(boolean bEnable)
    {
    	m_bLogEnable = bEnable;
    }
    
    public static void Init()
    {    	
    	// The SDK is initialised only once; later calls find an adapter already set and just log,
    	// so calling Init repeatedly is harmless.
    	if(KakaoSDK.getAdapter() == null) {
    		ShowLog("Init adapter null");
    		
        	KakaoSDK.init(new KakaoSDKAdapter());
    	} else
    	{
    		ShowLog("Init adapter not null");
    	}
    }
    
    public static void Login()
    {    	
    	// Starts LoginActivity on top of Unity's current activity; this method returns right away
    	// and reports nothing to Unity itself.
    	UnityPlayer.currentActivity.startActivity(new Intent(UnityPlayer.currentActivity, LoginActivity.class));
    }

	/**
	 * Each failure path forwards the SDK error code and message under REQUEST_UNLINK, while
	 * success sends only the call index, since the returned Long is not used.
	 */
	public static void RequestUnlink(final int nCallIndex)
	{
		GameAPI.requestUnlink(new UnLinkResponseCallback() {
			@Override
			public void onFailure(ErrorResult errorResult) {
				ShowLog("RequestUnlink.onFailure " + errorResult.toString());
				
				ErrorMsg.SetErrorData(nCallIndex, ApiType.REQUEST_UNLINK, ErrorType.FAILURE,
						errorResult.getErrorCode(), errorResult.getErrorMessage(), true);
			}
	
			@Override
			public void onSessionClosed(ErrorResult errorResult) {
				ShowLog("RequestUnlink.onSessionClosed " + errorResult.toString());
				
				ErrorMsg.SetErrorData(nCallIndex, ApiType.REQUEST_UNLINK, ErrorType.SESSION_CLOSED,
						errorResult.getErrorCode(), errorResult.getErrorMessage(), true);
			}
	
			@Override
			public void onNotSignedUp() {
				ShowLog("RequestUnlink.onNotSignedUp");
				
				ErrorMsg.SetErrorData(nCallIndex, ApiType.REQUEST_UNLINK, ErrorType.NOT_SIGNEDUP,
						0, "", true);
			}
	
			@Override
			public void onSuccess(Long result) {
				ShowLog("RequestUnlink.onSuccess");
				UnityPlayer.UnitySendMessage("KakaoPluginMgr", "OnRequestUnlink", String.valueOf(nCallIndex));
			}
		});
	}
	
	public static void RequestMe(final int nCallIndex)
	{
		// On success the profile is cached for ShowMessageBlockDialog and a text summary is sent
		// to Unity; the three error paths pass the call index and REQUEST_ME to ErrorMsg.
		UserManagement.requestMe(new MeResponseCallback() {
			@Override
			public void onFailure(ErrorResult errorResult) {
				ShowLog("RequestMe.onFailure");
				
				ErrorMsg.SetErrorData(nCallIndex, ApiType.REQUEST_ME, ErrorType.FAILURE,
						errorResult.getErrorCode(), errorResult.getErrorMessage(), true);
			}
	
			@Override
			public void onSessionClosed(ErrorResult errorResult) {
				ShowLog("RequestMe.onSessionClosed");
							
				ErrorMsg.SetErrorData(nCallIndex, ApiType.REQUEST_ME, ErrorType.SESSION_CLOSED,
						errorResult.getErrorCode(), errorResult.getErrorMessage(), true);
			}
			
			@Override
			public void onSuccess(UserProfile userProfile) {
				m_userProfile = userProfile;
				
				// Becomes 1 only when the "msg_blocked" property equals "true"; any other value,
				// or a missing property, leaves 0.
				int nBlocked = 0;
				if(m_userProfile.getProperties().get("msg_blocked") != null)
				{
					if(m_userProfile.getProperties().get("msg_blocked").equals("true"))
					{
						nBlocked = 1;
					} else
					{
						nBlocked = 0;
					}
				} else
				{
					ShowLog("RequestMe.onSuccess msg_blocked null");					
				}
				
				// The reply is a hand-built text in the form UserProfile{nickName='...', ...,
				// callindex='7', msgblocked='0'}, not JSON, so the Unity side must parse this
				// exact layout and field order.
				final StringBuilder sb = new StringBuilder("UserProfile{");
		        sb.append("nickName='").append(userProfile.getNickname()).append('\'');
		        sb.append(", thumbnailImagePath='").append(userProfile.getThumbnailImagePath()).append('\'');
		        sb.append(", profileImagePath='").append(userProfile.getProfileImagePath()).append('\'');
		        sb.append(", uuid='").append(userProfile.getUUID()).append('\'');
		        sb.append(", remainingInviteCount='").append(userProfile.getRemainingInviteCount()).append('\'');
		        sb.append(", remainingGroupMsgCount='").append(userProfile.getRemainingGroupMsgCount()).append('\'');
		        sb.append(", userid='").append(userProfile.getId()).append('\'');
		        sb.append(", callindex='").append(nCallIndex).append('\'');
		        sb.append(", msgblocked='").append(nBlocked).append('\'');
		        sb.append('}');
		        
		        String strData = sb.toString();
		        ShowLog("requestme : " + strData);
		        
				UnityPlayer.UnitySendMessage("KakaoPluginMgr", "OnRequestMe", strData);
			}
	
			@Override
			public void onNotSignedUp() {
				ShowLog("RequestMe.onNotSignedUp");
				
				ErrorMsg.SetErrorData(nCallIndex, ApiType.REQUEST_ME, ErrorType.NOT_SIGNEDUP,
						0, "", true);
			}
		});
	}
	
	public static void GetKakaoTalkUserProfile(final int nCallIndex)
	{
		// Only onSuccess is overridden; other outcomes are left to KakaoTalkResponseCallback,
		// which receives the call index and API type. The reply is the profile's toString()
		// followed by ", callindex='N'".
		GameAPI.requestTalkProfile(new KakaoTalkResponseCallback<KakaoTalkProfile>(nCallIndex, ApiType.GET_KAKAOTALK_USER_PROFILE) {
			@Override
			public void onSuccess(final KakaoTalkProfile result) {
				String strData = result.toString();
				strData += ", callindex='" + nCallIndex + "'";
	            	            							
				ShowLog("user kakaotalk profile : " + strData);
				UnityPlayer.UnitySendMessage("KakaoPluginMgr", "OnKakaoTalkUserProfile", strData);
			}
		});
	}
	
	/**
	 * With bAdd false the response replaces the cached registered list and is reported as
	 * OnRequestRegisteredFriends; with bAdd true it is appended as a further page and reported as
	 * OnRequestRegisteredFriendsAdd, with the matching *_ADD API type used for errors.
	 */
	public static void RequestRegisteredFriends(int nOffset, int nLimit, final boolean bAdd, final int nCallIndex)
	{
		RegisteredFriendContext registeredFriendContext = RegisteredFriendContext.createContext(nOffset, nLimit);
		ApiType apitype = ApiType.REQUEST_REGISTERED_FRIENDS;
		if(bAdd)
		{
			apitype = ApiType.REQUEST_REGISTERED_FRIENDS_ADD;
		}
		
		GameAPI.requestRegisteredFriends(new FriendsResponseCallback(nCallIndex, apitype) {
			@Override
			public void onSuccess(final FriendsResponse result) {
				
				String strMsgName = "OnRequestRegisteredFriendsAdd";
				// The list is cleared inside the success callback, not before the request, so a
				// failed request leaves the previously cached pages intact.
				if(!bAdd)
				{
					m_listRegisteredFriends.clear();
					strMsgName = "OnRequestRegisteredFriends";
				}
				m_listRegisteredFriends.add(result);
				
				ShowLog("requestRegisteredFriends : " + result.toString());
				try {					
					// The call index prefix is joined directly to the JSON with no separator, e.g.
					// callindex='3'{"generalInfo":{...},"friendInfo":[...]}.
					String strFriendData = "callindex='" + nCallIndex + "'" + MakeString_FriendResponse(result);	            							
					
					UnityPlayer.UnitySendMessage("KakaoPluginMgr", strMsgName, strFriendData);
				} catch (FriendInfo.NotAbailableOperationException e) {
					ShowLog("requestRegisteredFriends NotAbailableOperationException : " + e.getMessage());
					e.printStackTrace();
					ErrorMsg.SetErrorData(nCallIndex, m_apiType, ErrorType.FAILURE, 0, e.getMessage(), true);
				}
			}
		}, registeredFriendContext);
	}
	
	/**
	 * Same paging and replace-or-append rules as RequestRegisteredFriends, but it fills the
	 * invitable list that RequestSendInviteMessage searches.
	 */
	public static void RequestInvitableFriends(int nOffset, int nLimit, final boolean bAdd, final int nCallIndex)
	{
		InvitableFriendContext invitableFriendContext = InvitableFriendContext.createContext(nOffset, nLimit);
		
		ApiType apitype = ApiType.REQUEST_INVITABLE_FRIENDS;
		if(bAdd)
		{
			apitype = ApiType.REQUEST_INVITABLE_FRIENDS_ADD;
		}
		
		GameAPI.requestInvitableFriends(new FriendsResponseCallback(nCallIndex, apitype) {
			@Override
			public void onSuccess(final FriendsResponse result) {
				
				String strMsgName = "OnRequestInvitableFriendsAdd";
				if(!bAdd)
				{
					m_listInvitableFriends.clear();
					strMsgName = "OnRequestInvitableFriends";
				}
				m_listInvitableFriends.add(result);
				
				ShowLog("RequestInvitableFriends : " + result.toString());
				
				try {
					String strFriendData = "callindex='" + nCallIndex + "'" + MakeString_FriendResponse(result);
					UnityPlayer.UnitySendMessage("KakaoPluginMgr", strMsgName, strFriendData);
				} catch (FriendInfo.NotAbailableOperationException e) {
					ShowLog("RequestInvitableFriends NotAbailableOperationException : " + e.getMessage());
					e.printStackTrace();
					ErrorMsg.SetErrorData(nCallIndex, m_apiType, ErrorType.FAILURE, 0, e.getMessage(), true);
				}
			}
		}, invitableFriendContext);
	}
	
	@SuppressWarnings("unchecked")
	private static String MakeString_FriendResponse(FriendsResponse response) throws FriendInfo.NotAbailableOperationException
	{
		// Builds {"generalInfo":{totalCount, beforeUrl, afterUrl}, "friendInfo":[one object per
		// friend]}; each friend object has eight fields, from targetId through isAllowedMsg. An
		// empty friend list gives an empty array.
		JSONObject jsonGeneralInfo = new JSONObject();
		jsonGeneralInfo.put("totalCount", response.getTotalCount());
		jsonGeneralInfo.put("beforeUrl", response.getBeforeUrl());
		jsonGeneralInfo.put("afterUrl", response.getAfterUrl());
		
		JSONArray jsonArrayFriend = new JSONArray();
		List<FriendInfo> listFriend = response.getFriendInfoList();
		for(FriendInfo info : listFriend)
		{
			JSONObject jsonFriendInfo = new JSONObject();
			jsonFriendInfo.put("targetId", info.getTargetId());
			jsonFriendInfo.put("id", info.getId());
			jsonFriendInfo.put("uuid", info.getUUID());
			jsonFriendInfo.put("isAppRegistered", info.isAppRegistered());
			jsonFriendInfo.put("profileNickname", info.getProfileNickname());
			jsonFriendInfo.put("profileThumbnailImage", info.getProfileThumbnailImage());
			jsonFriendInfo.put("talkOs", info.getTalkOs());
			jsonFriendInfo.put("isAllowedMsg", info.isAllowedMsg());
			
			jsonArrayFriend.add(jsonFriendInfo);
			
			ShowLog("MakeString_FriendResponse friend : " + jsonFriendInfo.toString());					
		}
		
		JSONObject jsonData = new JSONObject();
		jsonData.put("generalInfo", jsonGeneralInfo);
		jsonData.put("friendInfo", jsonArrayFriend);
		
		// json-simple's JSONObject is a HashMap, so keys come out in no fixed order and readers
		// must look them up by name.
		String strRet = jsonData.toJSONString();
		
		ShowLog("MakeString_FriendResponse : " + strRet);
		
		return strRet;
	}
	
	private static void ShowLog(String strMsg)
	{
		if(m_bLogEnable)
		{
			Log.d(m_strLogTag, strMsg);
		}
	}
	
	/**
	 * Searches only friends cached by earlier RequestInvitableFriends calls, across every cached
	 * page; a target fetched only as a registered friend is not found here.
	 */
	public static void RequestSendInviteMessage(String strTargetId, String strTemplateId, String strTag, final int nCallIndex)
	{
		boolean bExist = false;
		FriendLoop:
		for(FriendsResponse response : m_listInvitableFriends)
		{
			List<FriendInfo> listFriend = response.getFriendInfoList();
			for(FriendInfo info : listFriend)
			{
				if(info.getTargetId().equals(strTargetId))
				{
					bExist = true;
					// For example "stage,3,score,1200" becomes the params stage=3 and score=1200.
					String[] listTag = strTag.split(",");
					
					// tags are "key,value" pairs; an unpaired trailing entry is skipped
					KakaoTalkMessageBuilder builder = new KakaoTalkMessageBuilder();
					for(int nTagIndex = 0; nTagIndex + 1 < listTag.length; nTagIndex += 2)
					{
						builder.addParam(listTag[nTagIndex], listTag[nTagIndex + 1]);
					}
					
					GameAPI.requestSendInviteMessage(new KakaoTalkResponseCallback<Boolean>(nCallIndex, ApiType.SEND_INVITE_MESSAGE) {
				            @Override
				            public void onSuccess(Boolean result) {
				            	UnityPlayer.UnitySendMessage("KakaoPluginMgr", "OnRequestSendInviteMessage", String.valueOf(nCallIndex));
				            }
				        }, info, strTemplateId, builder.build());
					
					// Leaves both loops at once, so a target id that appears in more than one
					// cached page gets one message, built from its first match.
					break FriendLoop;
				}
			}
		}
		
		// Reached when no cached friend has the target id, including when no friend list has been
		// requested yet; the error uses NOT_EXIST_FRIEND with code 0.
		if(!bExist)
		{
			ErrorMsg.SetErrorData(nCallIndex, ApiType.SEND_INVITE_MESSAGE, ErrorType.NOT_EXIST_FRIEND,
					0, "", true);
		}
	}
	
	/**
	 * Same search, tag parsing and reporting as RequestSendInviteMessage, but over the
	 * registered-friends cache and through requestSendGameMessage.
	 */
	public static void RequestSendGameMessage(String strTargetId, String strTemplateId, String strTag, final int nCallIndex)
	{
		boolean bExist = false;
		FriendLoop:
		for(FriendsResponse response : m_listRegisteredFriends)
		{
			List<FriendInfo> listFriend = response.getFriendInfoList();
			for(FriendInfo info : listFriend)
			{
				if(info.getTargetId().equals(strTargetId))
				{
					bExist = true;
					String[] listTag = strTag.split(",");
					
					// tags are "key,value" pairs; an unpaired trailing entry is skipped
					KakaoTalkMessageBuilder builder = new KakaoTalkMessageBuilder();
					for(int nTagIndex = 0; nTagIndex + 1 < listTag.length; nTagIndex += 2)
					{
						builder.addParam(listTag[nTagIndex], listTag[nTagIndex + 1]);
					}
					
					GameAPI.requestSendGameMessage(new KakaoTalkResponseCallback<Boolean>(nCallIndex, ApiType.SEND_GAME_MESSAGE) {
				            @Override
				            public void onSuccess(Boolean result) {
				            	UnityPlayer.UnitySendMessage("KakaoPluginMgr", "OnRequestSendGameMessage", String.valueOf(nCallIndex));
				            }
				        }, info, strTemplateId, builder.build());
					
					break FriendLoop;
				}
			}
		}
		
		if(!bExist)
		{
			ErrorMsg.SetErrorData(nCallIndex, ApiType.SEND_GAME_MESSAGE, ErrorType.NOT_EXIST_FRIEND,
					0, "", true);
		}
	}
	
	/**
	 * Same lookup in the registered-friends cache as RequestSendGameMessage, plus an image loaded
	 * from a file path that is passed with the message.
	 */
	public static void RequestSendImageMessage(String strTargetId, String strTemplateId, String strTag, String strImgPath, final int nCallIndex)
	{
		ShowLog("RequestSendImageMessage img path : " + strImgPath);
		
		boolean bExist = false;
		FriendLoop:
		for(FriendsResponse response : m_listRegisteredFriends)
		{
			List<FriendInfo> listFriend = response.getFriendInfoList();
			for(FriendInfo info : listFriend)
			{
				if(info.getTargetId().equals(strTargetId))
				{
					bExist = true;
					String[] listTag = strTag.split(",");
					
					// tags are "key,value" pairs; an unpaired trailing entry is skipped
					KakaoTalkMessageBuilder builder = new KakaoTalkMessageBuilder();
					for(int nTagIndex = 0; nTagIndex + 1 < listTag.length; nTagIndex += 2)
					{
						builder.addParam(listTag[nTagIndex], listTag[nTagIndex + 1]);
					}
					
					// The file is decoded only after a matching friend is found.
					// BitmapFactory.decodeFile returns null when the path cannot be read or
					// decoded, and the result is passed to the request as returned.
					Bitmap bitmap = BitmapFactory.decodeFile(strImgPath);
					
					GameAPI.requestSendImageMessage(new KakaoTalkResponseCallback<Boolean>(nCallIndex, ApiType.SEND_IMAGE_MESSAGE) {
				            @Override
				            public void onSuccess(Boolean result) {
				            	UnityPlayer.UnitySendMessage("KakaoPluginMgr", "OnRequestSendImageMessage", String.valueOf(nCallIndex));
				            }
				        }, info, strTemplateId, builder.build(), bitmap);
					
					break FriendLoop;
				}
			}
		}
		
		if(!bExist)
		{
			ErrorMsg.SetErrorData(nCallIndex, ApiType.SEND_IMAGE_MESSAGE, ErrorType.NOT_EXIST_FRIEND,
					0, "", true);
		}
	}
	
	public static void ShowMessageBlockDialog(final int nCallIndex)
	{
		// Relies on m_userProfile cached by a successful RequestMe; the logged value is the block
		// status from that earlier call, not from this dialog.
		ShowLog("ShowMessageBlockDialog cur block status : " + m_userProfile.getProperties().get("msg_blocked"));

		GameAPI.showMessageBlockDialog(UnityPlayer.currentActivity, new ApiResponseCallback<Boolean>() {

		    @Override
		    public void onSuccess(Boolean result) {
		    	ShowLog("ShowMessageBlockDialog success result : " + result.toString());
		    	UnityPlayer.UnitySendMessage("KakaoPluginMgr", "OnShowMessageBlockDialog", String.valueOf(nCallIndex));
		    }

		    @Override
			public void onSessionClosed(ErrorResult errorResult) {
		        ErrorMsg.SetErrorData(nCallIndex, ApiType.SHOW_MESSAGE_BLOCK_DIALOG, ErrorType.SESSION_CLOSED,
						errorResult.getErrorCode(), errorResult.getErrorMessage(), true);
			}
			
			@Override
			public void onNotSignedUp() {
				ErrorMsg.SetErrorData(nCallIndex, ApiType.SHOW_MESSAGE_BLOCK_DIALOG, ErrorType.NOT_SIGNEDUP,
						0, "", true);
			}
			
			@Override
			public void onFailure(ErrorResult errorResult) {
				// Runs the base callback's failure handling first, then logs and reports the error
				// under SHOW_MESSAGE_BLOCK_DIALOG with the SDK's code and message.
				super.onFailure(errorResult);
				
				ShowLog("ShowMessageBlockDialog onFailure :" + errorResult.getErrorCode() + " " + errorResult.getErrorMessage());
		        ErrorMsg.SetErrorData(nCallIndex, ApiType.SHOW_MESSAGE_BLOCK_DIALOG, ErrorType.FAILURE,
						errorResult.getErrorCode(), errorResult.getErrorMessage(), true);
			}
		});
	}
}
