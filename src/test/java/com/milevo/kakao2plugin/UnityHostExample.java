/*
 * Runs a whole session the way the game would, one call after another with rising call indexes,
 * then prints the replies in order, showing the exact text the C# side has to parse. FillAccount,
 * Login and WriteImage are shared with ManagerTest, whose expected replies rely on the account
 * built here.
 */
package com.milevo.kakao2plugin;

import android.app.Activity;
import android.graphics.Bitmap;

import com.kakao.auth.StandInAccount;
import com.kakao.friends.response.model.FriendInfo;
import com.kakao.kakaotalk.response.KakaoTalkProfile;
import com.kakao.usermgmt.response.model.UserProfile;
import com.unity3d.player.UnityPlayer;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

import static org.robolectric.Shadows.shadowOf;

/**
 * Plays the game's side: calls Manager as the C# side does and prints every reply that
 * KakaoPluginMgr receives. The start of the project, not a test: mvn -q test -Dtest=UnityHostExample
 */
@RunWith(RobolectricTestRunner.class)
public class UnityHostExample {
	/** Fills the stand-in account: a user, registered friends r1-r3 (r3 takes no messages), invitable i1-i2. */
	static void FillAccount()
	{
		// reset comes first: it also closes the session and clears the SDK's adapter, so no
		// earlier login carries over.
		StandInAccount.reset();
		StandInAccount.user = new UserProfile(1001L, "Player", "uuid-1001", "profile.png", "thumb.png", 5, 3);
		StandInAccount.talkProfile = new KakaoTalkProfile("Player", "talk.png", "talk-thumb.png", "KR");
		for(int n = 1; n <= 3; n++)
		{
			// n != 3 is the isAllowedMsg flag, so r3 is the only friend that refuses messages;
			// user ids are 2000 + n, so 2003 for r3.
			StandInAccount.friends.add(new FriendInfo("r" + n, 2000L + n, "uuid-r" + n, true, "Friend" + n, "r" + n + ".png", "android", n != 3));
		}
		for(int n = 1; n <= 2; n++)
		{
			// Invitable friends are the ones whose isAppRegistered flag is false; their ids are
			// 3001 and 3002.
			StandInAccount.friends.add(new FriendInfo("i" + n, 3000L + n, "uuid-i" + n, false, "Invitee" + n, "i" + n + ".png", "ios", true));
		}
	}
	
	/** Manager.Login, then the activity it asked for, started as Android would. */
	static LoginActivity Login()
	{
		Manager.Login();
		// getNextStartedActivity takes the intent that Manager.Login started from Unity's
		// activity; Robolectric records it without starting it, so the activity is built from it
		// here, and setup runs onCreate and with it the login.
		return Robolectric.buildActivity(LoginActivity.class, shadowOf(UnityPlayer.currentActivity).getNextStartedActivity()).setup().get();
	}
	
	static String WriteImage(int nWidth, int nHeight) throws IOException
	{
		// The file is not deleted afterwards, so the send call can still read it from the returned
		// path.
		File file = File.createTempFile("kakao", ".png");
		try(FileOutputStream out = new FileOutputStream(file))
		{
			// A blank bitmap of the requested size; only its width and height show up in the
			// recorded send, such as 64x32.
			Bitmap.createBitmap(nWidth, nHeight, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
		}
		return file.getPath();
	}
	
	@Test
	public void run() throws IOException
	{
		// run sets up its own activity and account, since it does not share ManagerTest's setUp.
		UnityPlayer.currentActivity = Robolectric.buildActivity(Activity.class).setup().get();
		FillAccount();
		
		Manager.Init();
		Login();
		Manager.RequestMe(1);
		Manager.GetKakaoTalkUserProfile(2);
		Manager.RequestRegisteredFriends(0, 10, false, 3);
		Manager.RequestInvitableFriends(0, 10, false, 4);
		Manager.RequestSendGameMessage("r1", "game-template", "stage,3,score,120", 5);
		Manager.RequestSendImageMessage("r2", "image-template", "stage,3", WriteImage(64, 32), 6);
		Manager.RequestSendInviteMessage("i1", "invite-template", "from,Player", 7);
		// r3 takes no messages, so this call shows the error reply.
		Manager.RequestSendGameMessage("r3", "game-template", "", 8);
		Manager.ShowMessageBlockDialog(9);
		// Unlink closes the session, so the RequestMe after it shows a SESSION_CLOSED reply.
		Manager.RequestUnlink(10);
		Manager.RequestMe(11);
		
		// Only the Unity tag is printed, leaving out the plugin's own log.
		for(ShadowLog.LogItem item : ShadowLog.getLogsForTag("Unity"))
		{
			System.out.println(item.msg);
		}
	}
}
