/*
 * Walks through the app's requests in order against the server at args[0]: usage report, device
 * user lookup, list paging, detail, content, verification code, login, user info, payment order
 * and bug report. Each busi is handed to run, which starts it and blocks until the screen
 * callback, fired on the busi's worker thread, puts that busi on a shared queue. run then returns
 * the filled parse, cast to whatever type the caller assigns it to. Login needs the code typed on
 * standard input, and the later requests reuse the userid and pass that login returned.
 */
package com.brasavan.boyogirl;

import com.andframework.business.BaseBusi;
import com.andframework.myinterface.UiCallBack;
import com.andframework.parse.BaseParse;
import com.brasavan.boyogirl.busi.*;

import java.util.Scanner;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;

/**
 * Plays the app's screens: runs every request against the server at args[0], logging in the phone args[1]
 */
public class Example {

	/**
	 * Hands each finished busi from its worker thread to the thread waiting in run.
	 */
	private static final BlockingQueue<BaseBusi> finished = new LinkedBlockingQueue<BaseBusi>();
	/** Each busi calls back here once its answer is read */
	public static final UiCallBack screen = finished::add;

	/** Starts the busi and waits for its call back */
	@SuppressWarnings("unchecked")
	public static <T extends BaseParse> T run(BaseBusi busi) throws InterruptedException {
		busi.start();
		// poll gives null after ten seconds without an answer, and a different busi, such as a
		// late one from an earlier timeout, also fails the identity check.
		if (finished.poll(10, TimeUnit.SECONDS) != busi) {
			throw new IllegalStateException("no answer");
		}
		// The busi parses before it calls back, so the fields are already set here; after an
		// IOException the parse is left untouched, with errorCode still 0 and jsonObject null.
		BaseParse parse = busi.getBaseStruct();
		System.out.println(busi.getClass().getSimpleName() + ": errorCode " + parse.errorCode);
		// The unchecked cast means a wrong target type fails as a ClassCastException at the
		// caller's assignment.
		return (T) parse;
	}

	public static void main(String[] args) throws InterruptedException {
		// serverUrl is static, so it sets the address for every busi created afterwards.
		BaseBusi.serverUrl = args[0];
		TongjiBusi tongji = new TongjiBusi(screen);
		tongji.mac = "example-mac";
		run(tongji);
		GetUserInforBusi device = new GetUserInforBusi(screen);
		device.mac = "example-mac";
		UserInforParse deviceUser = run(device);
		System.out.println("userid " + deviceUser.userid + ", isbuy " + deviceUser.isbuy + ", tips " + deviceUser.tips);

		GetBeiYunListBusi list = new GetBeiYunListBusi(screen);
		GetBeiYunListParse page;
		// Keeps the id of the very first item across all pages, for the detail request.
		String firstId = null;
		do {
			page = run(list);
			for (GetBeiYunListParse.BeiYunItem item : page.list) {
				firstId = firstId == null ? item.id : firstId;
				System.out.println(item.id + " " + item.title);
			}
			// Each busi owns a single parse object, so every page gets a fresh busi, which
			// continues from the lastid of the page just read.
			list = new GetBeiYunListBusi(screen);
			list.lastid = page.lastid;
		} while (page.hasnextpage == 1);
		GetBeiYunDetailBusi detail = new GetBeiYunDetailBusi(screen);
		detail.id = firstId;
		// The cast is needed because, in this position, run's type is inferred as plain BaseParse.
		System.out.println(((GetBeiYunDetailParse) run(detail)).content);
		System.out.println(run(new GetContentBusi(screen)).jsonObject.optString("content"));

		GetVirifyCodeBusi code = new GetVirifyCodeBusi(screen);
		code.phone = args[1];
		run(code);
		System.out.print("code the server printed: ");
		Login_VirifyCodeBusi login = new Login_VirifyCodeBusi(screen);
		login.phone = args[1];
		// The code must be typed in by hand, since only the server's output shows it.
		login.verifycode = new Scanner(System.in).nextLine().trim();
		LoginVerifyCodeParse user = run(login);
		System.out.println("userid " + user.userid + ", pass " + user.pass);
		GetUserInforBusi infor = new GetUserInforBusi(screen);
		// GetUserInforBusi takes userid as a string, so the int is converted with + "".
		infor.userid = user.userid + "";
		infor.pass = user.pass;
		UserInforParse userInfor = run(infor);
		System.out.println("userid " + userInfor.userid + ", isbuy " + userInfor.isbuy + ", contact " + userInfor.contact);
		GetAlipayOrderInforBusi order = new GetAlipayOrderInforBusi(screen);
		order.userid = user.userid;
		System.out.println(run(order).jsonObject.optString("orderinfo"));
		BuCollectBusi bug = new BuCollectBusi(screen);
		bug.content = "example bug report";
		run(bug);
	}
}
