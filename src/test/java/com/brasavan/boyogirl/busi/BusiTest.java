/*
 * Runs the busi requests end to end against stubs/server.py, which is launched once as a child
 * process for the whole class. The first line the server prints is taken as its port, and
 * serverOut stays open so the login test can read the verification code the server prints later.
 * ok wraps Example.run with assertions that the answer parsed as JSON and reported errorCode 0.
 * The wrong-code test calls run directly because it expects a failure.
 */
package com.brasavan.boyogirl.busi;

import static com.brasavan.boyogirl.Example.run;
import static com.brasavan.boyogirl.Example.screen;
import static org.junit.Assert.*;

import com.andframework.business.BaseBusi;
import com.andframework.parse.BaseParse;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.List;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;

/** The requests against stubs/server.py, started on a free port */
public class BusiTest {

	private static Process server;
	private static BufferedReader serverOut;

	@BeforeClass
	public static void startServer() throws IOException {
		// The trailing "0" argument asks for a free port, which is why the real port must be read
		// back from the server's output.
		server = new ProcessBuilder("python3", "stubs/server.py", "0").start();
		serverOut = new BufferedReader(new InputStreamReader(server.getInputStream()));
		// readLine blocks until the server prints its port; every busi in this class goes through
		// this address.
		BaseBusi.serverUrl = "http://127.0.0.1:" + serverOut.readLine() + "/";
	}

	@AfterClass
	public static void stopServer() {
		// destroy ends the child process so it does not outlive the test run.
		server.destroy();
	}

	private static <T extends BaseParse> T ok(BaseBusi busi) throws InterruptedException {
		T parse = run(busi);
		// Without this check a failed request would pass, because a busi whose request threw
		// leaves errorCode at 0 with jsonObject null.
		assertNotNull(parse.jsonObject);
		assertEquals(0, parse.errorCode);
		return parse;
	}

	@Test
	public void codeThenLoginThenUserInforThenPayOrder() throws Exception {
		GetVirifyCodeBusi code = new GetVirifyCodeBusi(screen);
		code.phone = "13800000001";
		ok(code);
		String sent;
		// Skips any other server output until the line reporting the code, expected as "code
		// <code> for <phone>"; a server that exits first gives null and a NullPointerException.
		do {
			sent = serverOut.readLine();
		} while (!sent.startsWith("code "));
		assertTrue(sent, sent.endsWith(" for 13800000001"));
		Login_VirifyCodeBusi login = new Login_VirifyCodeBusi(screen);
		login.phone = code.phone;
		// For "code 123456 for 13800000001", split(" ")[1] yields "123456".
		login.verifycode = sent.split(" ")[1];
		LoginVerifyCodeParse user = ok(login);
		assertTrue(user.userid > 0);
		assertNotNull(user.pass);

		GetUserInforBusi infor = new GetUserInforBusi(screen);
		infor.userid = user.userid + "";
		infor.pass = user.pass;
		UserInforParse userInfor = ok(infor);
		assertEquals(user.userid, userInfor.userid);
		// A freshly logged-in user is expected not to have bought yet.
		assertEquals(0, userInfor.isbuy);
		assertNotNull(userInfor.tips);

		GetAlipayOrderInforBusi order = new GetAlipayOrderInforBusi(screen);
		order.userid = user.userid;
		// The order text must carry this user's id, which ties the order to the login above.
		assertTrue(ok(order).jsonObject.getString("orderinfo").contains("userid=" + user.userid));
	}

	@Test
	public void wrongCodeLeavesLoginUnread() throws Exception {
		Login_VirifyCodeBusi login = new Login_VirifyCodeBusi(screen);
		login.phone = "13800000002";
		login.verifycode = "000000";
		// run rather than ok, since a nonzero errorCode is the expected result here.
		LoginVerifyCodeParse user = run(login);
		assertNotNull(user.jsonObject);
		assertNotEquals(0, user.errorCode);
		// userid and pass must keep their defaults, 0 and null, because the error answer leaves
		// the login fields unread.
		assertEquals(0, user.userid);
		assertNull(user.pass);
	}

	@Test
	public void listPagesToTheLastThenDetail() throws Exception {
		List<String> ids = new ArrayList<String>();
		GetBeiYunListParse page = null;
		// The first pass has no page yet and asks with lastid -1; each later pass continues from
		// the previous page's lastid until hasnextpage is no longer 1.
		for (int pages = 1; page == null || page.hasnextpage == 1; pages++) {
			GetBeiYunListBusi list = new GetBeiYunListBusi(screen);
			list.lastid = page == null ? -1 : page.lastid;
			page = ok(list);
			for (GetBeiYunListParse.BeiYunItem item : page.list) {
				assertNotNull(item.title);
				ids.add(item.id);
			}
			// Caps the paging: a fifth page fails, so the server must finish within four pages.
			assertTrue(pages < 5);
		}
		// All five ids must arrive exactly once and in order across the pages, with the last page
		// reporting lastid 5.
		assertEquals(List.of("1", "2", "3", "4", "5"), ids);
		assertEquals(5, page.lastid);

		GetBeiYunDetailBusi detail = new GetBeiYunDetailBusi(screen);
		detail.id = ids.get(0);
		assertFalse(((GetBeiYunDetailParse) ok(detail)).content.isEmpty());
	}

	@Test
	public void contentText() throws Exception {
		assertFalse(ok(new GetContentBusi(screen)).jsonObject.getString("content").isEmpty());
	}

	@Test
	public void useAndBugReportsAreTaken() throws Exception {
		TongjiBusi tongji = new TongjiBusi(screen);
		tongji.mac = "test-mac";
		ok(tongji);
		BuCollectBusi bug = new BuCollectBusi(screen);
		bug.content = "test bug";
		ok(bug);
	}
}
