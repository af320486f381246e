/*
 * Tests Manager through what Unity would receive: each reply is read back from the Android log
 * under the tag Unity, in the form object.method data, and compared as text. Every test starts
 * with a fresh Robolectric activity as Unity's current activity and a refilled StandInAccount,
 * which also closes the session and forgets the SDK's adapter, so no test inherits another's
 * login. Most tests must run Manager.Init and the login first, then drive Manager with a call
 * index and check that the same index comes back in the reply.
 */
package com.milevo.kakao2plugin;

import android.app.Activity;

import com.kakao.auth.KakaoAdapter;
import com.kakao.auth.KakaoSDK;
import com.kakao.auth.Session;
import com.kakao.auth.StandInAccount;
import com.kakao.friends.response.model.FriendInfo;
import com.unity3d.player.UnityPlayer;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.json.simple.JSONArray;
import org.json.simple.JSONObject;
import org.json.simple.JSONValue;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class ManagerTest {
	@Before
	public void setUp()
	{
		UnityPlayer.currentActivity = Robolectric.buildActivity(Activity.class).setup().get();
		UnityHostExample.FillAccount();
	}
	
	@After
	public void tearDown()
	{
		// Manager.SetLogEnable is static, so logging is switched back on after every test;
		// otherwise a failed assert in setLogEnableSilencesThePluginLog would leave later tests
		// silent.
		Manager.SetLogEnable(true);
	}
	
	private static String LastReply()
	{
		List<ShadowLog.LogItem> listLog = ShadowLog.getLogsForTag("Unity");
		// The newest entry is the reply to the last call; with nothing logged under the tag,
		// get(-1) throws.
		return listLog.get(listLog.size() - 1).msg;
	}
	
	private static void SignIn()
	{
		// Init has to come first: loginBeforeInitFails shows the login failing without it.
		Manager.Init();
		UnityHostExample.Login();
	}
	
	private static String NotExist(int nCallIndex, String strApiType)
	{
		// The reply expected when a send names a target id the plugin has not cached for that kind
		// of send: code 0 and no message.
		return "KakaoPluginMgr.OnErrorMsg ErrorMsg{callindex='" + nCallIndex + "', apitype='" + strApiType
				+ "', errortype='NOT_EXIST_FRIEND', errorcode='0', errormsg=''}";
	}
	
	/** The friends' target ids in a friends reply, after checking its name, call index and general info. */
	private static List<Object> Friends(String strMsgName, int nCallIndex, String strBefore, String strAfter)
	{
		// Only the text after the call index is handed to the JSON parser.
		String strPrefix = "KakaoPluginMgr." + strMsgName + " callindex='" + nCallIndex + "'";
		String strReply = LastReply();
		// The reply is the assert message, so a mismatch prints the whole reply.
		assertTrue(strReply, strReply.startsWith(strPrefix));
		// JSONValue.parse returns null on text it cannot parse, which then fails at the next line
		// with a NullPointerException.
		JSONObject jsonData = (JSONObject) JSONValue.parse(strReply.substring(strPrefix.length()));
		JSONObject jsonGeneral = (JSONObject) jsonData.get("generalInfo");
		assertEquals(strBefore, jsonGeneral.get("beforeUrl"));
		assertEquals(strAfter, jsonGeneral.get("afterUrl"));
		List<Object> listTarget = new ArrayList<>();
		for(Object info : (JSONArray) jsonData.get("friendInfo"))
		{
			listTarget.add(((JSONObject) info).get("targetId"));
		}
		return listTarget;
	}
	
	@Test
	public void initTwiceKeepsTheFirstAdapter()
	{
		// The second Init must leave KakaoSDK's adapter as it was; assertSame compares identity,
		// not equality.
		Manager.Init();
		KakaoAdapter adapter = KakaoSDK.getAdapter();
		assertNotNull(adapter);
		Manager.Init();
		assertSame(adapter, KakaoSDK.getAdapter());
	}
	
	@Test
	public void loginAfterInitOpensTheSession()
	{
		Manager.Init();
		LoginActivity activity = UnityHostExample.Login();
		// OnLogin carries no data, so the expected text ends right after the space that follows
		// the method name.
		assertEquals("KakaoPluginMgr.OnLogin ", LastReply());
		assertTrue(activity.isFinishing());
		
		// A call that needs an open session now succeeds, which proves the login took effect.
		Manager.RequestMe(4);
		assertTrue(LastReply().startsWith("KakaoPluginMgr.OnRequestMe UserProfile{nickName='Player'"));
	}
	
	@Test
	public void loginBeforeInitFails()
	{
		// In these tests, opening the session fails before KakaoSDK.init, and Manager.Init was not
		// called.
		LoginActivity activity = UnityHostExample.Login();
		// Login has no call index of its own, so the error carries 0.
		assertTrue(LastReply().startsWith("KakaoPluginMgr.OnErrorMsg ErrorMsg{callindex='0', apitype='LOGIN', errortype='FAILURE'"));
		assertTrue(activity.isFinishing());
		assertFalse(Session.getCurrentSession().isOpened());
	}
	
	@Test
	public void requestMeReportsMsgBlockedOnlyForTrue()
	{
		SignIn();
		Manager.RequestMe(3);
		// Every value here comes from FillAccount's user; msgblocked is 0 while the msg_blocked
		// property is unset.
		assertEquals("KakaoPluginMgr.OnRequestMe UserProfile{nickName='Player', thumbnailImagePath='thumb.png', "
				+ "profileImagePath='profile.png', uuid='uuid-1001', remainingInviteCount='5', remainingGroupMsgCount='3', "
				+ "userid='1001', callindex='3', msgblocked='0'}", LastReply());
		StandInAccount.user.getProperties().put("msg_blocked", "true");
		Manager.RequestMe(4);
		assertTrue(LastReply().endsWith("callindex='4', msgblocked='1'}"));
		// Only the exact text true gives 1; yes gives 0, as an unset property does.
		StandInAccount.user.getProperties().put("msg_blocked", "yes");
		Manager.RequestMe(5);
		assertTrue(LastReply().endsWith("callindex='5', msgblocked='0'}"));
	}
	
	@Test
	public void kakaoTalkProfileCarriesTheCallIndex()
	{
		SignIn();
		Manager.GetKakaoTalkUserProfile(2);
		// Unlike the other replies, the profile text comes first and the call index is appended
		// after it.
		assertEquals("KakaoPluginMgr.OnKakaoTalkUserProfile KakaoTalkProfile{nickName='Player', profileImageUrl='talk.png', "
				+ "thumbnailUrl='talk-thumb.png', countryISO='KR'}, callindex='2'", LastReply());
	}
	
	@Test
	public void registeredFriendPagesRestartOrJoinTheCache() throws Exception
	{
		SignIn();
		// Trace: three registered friends, offset 0 and limit 2 give r1 and r2, no before url, and
		// an after url at offset 0+2=2.
		Manager.RequestRegisteredFriends(0, 2, false, 1);
		assertEquals(Arrays.asList("r1", "r2"), Friends("OnRequestRegisteredFriends", 1, "", "friends/registered?offset=2&limit=2"));
		// With add true the reply name ends in Add; offset 2 and limit 2 give only r3, and the
		// before url points back to offset max(0, 2-2)=0.
		Manager.RequestRegisteredFriends(2, 2, true, 2);
		assertEquals(Arrays.asList("r3"), Friends("OnRequestRegisteredFriendsAdd", 2, "friends/registered?offset=0&limit=2", ""));
		// r1 is still found after the Add page, so the send succeeds and the reply carries just
		// its call index.
		Manager.RequestSendGameMessage("r1", "t", "", 3);
		assertEquals("KakaoPluginMgr.OnRequestSendGameMessage 3", LastReply());
		
		// an overlapping page holds r1 twice, yet each send reaches it once
		Manager.RequestRegisteredFriends(0, 2, true, 4);
		Manager.RequestSendGameMessage("r1", "t", "", 5);
		Manager.RequestSendImageMessage("r1", "t", "", UnityHostExample.WriteImage(6, 4), 6);
		// Each send call records one line, so r1 gets one game line per send; an empty tag text
		// gives no arguments, and the 6 by 4 image shows as 6x4.
		assertEquals(Arrays.asList("game r1 t {}", "game r1 t {}", "image r1 t {} 6x4"), StandInAccount.sent);
		
		// add false is expected to replace the cache with this page, which holds only r3, so r1
		// can no longer be found.
		Manager.RequestRegisteredFriends(2, 2, false, 7);
		Manager.RequestSendGameMessage("r1", "t", "", 8);
		assertEquals(NotExist(8, "SEND_GAME_MESSAGE"), LastReply());
	}
	
	@Test
	public void friendPageWithoutAUserIdReportsAnError()
	{
		// A null user id makes FriendInfo.getId throw; the test expects a FAILURE reply with code
		// 0 and the exception's message.
		StandInAccount.friends.add(new FriendInfo("r4", null, "uuid-r4", true, "Friend4", "r4.png", "android", true));
		StandInAccount.friends.add(new FriendInfo("i3", null, "uuid-i3", false, "Invitee3", "i3.png", "ios", true));
		SignIn();
		Manager.RequestRegisteredFriends(0, 10, false, 1);
		assertEquals("KakaoPluginMgr.OnErrorMsg ErrorMsg{callindex='1', apitype='REQUEST_REGISTERED_FRIENDS', errortype='FAILURE', "
				+ "errorcode='0', errormsg='no user id for r4'}", LastReply());
		// The Add variant reports under its own API type, REQUEST_INVITABLE_FRIENDS_ADD.
		Manager.RequestInvitableFriends(0, 10, true, 2);
		assertEquals("KakaoPluginMgr.OnErrorMsg ErrorMsg{callindex='2', apitype='REQUEST_INVITABLE_FRIENDS_ADD', errortype='FAILURE', "
				+ "errorcode='0', errormsg='no user id for i3'}", LastReply());
	}
	
	@Test
	public void invitableFriendsAreAPageOfTheirOwn()
	{
		SignIn();
		// Two invitable friends: offset 1 and limit 5 give i2, a before url at max(0, 1-5)=0 and
		// no after url, since 1+5 passes the end.
		Manager.RequestInvitableFriends(1, 5, false, 1);
		assertEquals(Arrays.asList("i2"), Friends("OnRequestInvitableFriends", 1, "friends/invitable?offset=0&limit=5", ""));
		// offset 0 and limit 1 give i1 and an after url at offset 1.
		Manager.RequestInvitableFriends(0, 1, true, 2);
		assertEquals(Arrays.asList("i1"), Friends("OnRequestInvitableFriendsAdd", 2, "", "friends/invitable?offset=1&limit=1"));
	}
	
	@Test
	public void sendsReachCachedFriendsWithTheTagPairs() throws Exception
	{
		SignIn();
		Manager.RequestRegisteredFriends(0, 10, false, 1);
		Manager.RequestInvitableFriends(0, 10, false, 2);
		
		// The tag text pairs up as key, value; the trailing c has no value and is dropped, giving
		// {a=1, b=2}.
		Manager.RequestSendGameMessage("r1", "game", "a,1,b,2,c", 3);
		assertEquals("KakaoPluginMgr.OnRequestSendGameMessage 3", LastReply());
		Manager.RequestSendImageMessage("r2", "image", "a,1", UnityHostExample.WriteImage(6, 4), 4);
		assertEquals("KakaoPluginMgr.OnRequestSendImageMessage 4", LastReply());
		Manager.RequestSendInviteMessage("i1", "invite", "k,v", 5);
		assertEquals("KakaoPluginMgr.OnRequestSendInviteMessage 5", LastReply());
		assertEquals(Arrays.asList("game r1 game {a=1, b=2}", "image r2 image {a=1} 6x4", "invite i1 invite {k=v}"), StandInAccount.sent);
		
		// each send looks only in its own cache
		Manager.RequestSendInviteMessage("r1", "invite", "", 6);
		assertEquals(NotExist(6, "SEND_INVITE_MESSAGE"), LastReply());
		Manager.RequestSendImageMessage("i1", "image", "", "", 7);
		assertEquals(NotExist(7, "SEND_IMAGE_MESSAGE"), LastReply());
		
		// r3 is cached but takes no messages, so the send reaches the API and comes back as a
		// FAILURE with the API's code and message.
		Manager.RequestSendGameMessage("r3", "game", "", 8);
		assertEquals("KakaoPluginMgr.OnErrorMsg ErrorMsg{callindex='8', apitype='SEND_GAME_MESSAGE', errortype='FAILURE', "
				+ "errorcode='-530', errormsg='the friend does not take messages'}", LastReply());
		// Only the three successful sends were recorded.
		assertEquals(3, StandInAccount.sent.size());
	}
	
	@Test
	public void messageBlockDialogFlipsMsgBlocked()
	{
		SignIn();
		Manager.RequestMe(1);
		// The dialog flips msg_blocked from unset to true, so the next RequestMe reports 1.
		Manager.ShowMessageBlockDialog(2);
		assertEquals("KakaoPluginMgr.OnShowMessageBlockDialog 2", LastReply());
		Manager.RequestMe(3);
		assertTrue(LastReply().endsWith("msgblocked='1'}"));
	}
	
	@Test
	public void unlinkClosesTheSession()
	{
		SignIn();
		// Unlink closes the session, so the next call that needs it gets SESSION_CLOSED with code
		// -401.
		Manager.RequestUnlink(1);
		assertEquals("KakaoPluginMgr.OnRequestUnlink 1", LastReply());
		Manager.RequestMe(2);
		assertEquals("KakaoPluginMgr.OnErrorMsg ErrorMsg{callindex='2', apitype='REQUEST_ME', errortype='SESSION_CLOSED', "
				+ "errorcode='-401', errormsg='session is closed'}", LastReply());
	}
	
	@Test
	public void setLogEnableSilencesThePluginLog()
	{
		// Switched off before SignIn, so that Init and the login write nothing under
		// Manager.m_strLogTag either.
		Manager.SetLogEnable(false);
		SignIn();
		Manager.RequestMe(1);
		assertTrue(ShadowLog.getLogsForTag(Manager.m_strLogTag).isEmpty());
		Manager.SetLogEnable(true);
		Manager.RequestMe(2);
		// Logging resumes with the very next call.
		assertFalse(ShadowLog.getLogsForTag(Manager.m_strLogTag).isEmpty());
	}
}
