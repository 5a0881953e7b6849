#!/usr/bin/env python3
"""Stand-in for the app's server, which can't be had: serves the pages that busi/ names, state in memory.

python3 stubs/server.py [port]  -- on 127.0.0.1, 8080 by default, 0 for a free one; prints the port first.
It prints the login codes it would send by SMS. The pay order is a billing stand-in: nobody is ever paid.
"""
import hashlib
import itertools
import json
import random
import secrets
import sys
import threading
from http.server import BaseHTTPRequestHandler, ThreadingHTTPServer
from urllib.parse import parse_qs

KEY = "YOUR_API_KEY"
PAGE = 2
ARTICLES = [
    {"id": 1, "icon": "icon/1.png", "title": "Folic acid", "content": "Take folic acid from three months before."},
    {"id": 2, "icon": "icon/2.png", "title": "Ovulation", "content": "Count the days of your cycle."},
    {"id": 3, "icon": "icon/3.png", "title": "Food", "content": "Eat fish, greens and fruit."},
    {"id": 4, "icon": "icon/4.png", "title": "Sleep", "content": "Sleep eight hours a night."},
    {"id": 5, "icon": "icon/5.png", "title": "Check-up", "content": "See a doctor before you try."},
]
CONTENT = "Plan your pregnancy step by step."
TEXTS = {"tips": "Read one article a day.", "contact": "help@localhost", "wecha": "boyogirl",
         "expertcontent": "Ask our experts."}

lock = threading.Lock()
codes = {}  # phone -> the last code sent
users = {}  # userid -> pass
by_phone, by_mac = {}, {}
reports, bugs = [], []
orders = itertools.count(1)


class Fail(Exception):
    pass


def new_user(index, key):
    if key not in index:
        index[key] = len(users) + 1
        users[index[key]] = secrets.token_hex(8)
    return index[key]


def getverifycode(f):
    if not f["phone"]:
        raise Fail("no phone")
    codes[f["phone"]] = "%06d" % random.randrange(10 ** 6)
    print("code %s for %s" % (codes[f["phone"]], f["phone"]), flush=True)
    return {}


def login_verifycode(f):
    if not f["verifycode"] or codes.get(f["phone"]) != f["verifycode"]:
        raise Fail("wrong code")
    del codes[f["phone"]]
    userid = new_user(by_phone, f["phone"])
    return {"userid": userid, "pass": users[userid]}


def getuserinfor(f):
    if f["userid"]:
        userid = int(f["userid"]) if f["userid"].isdigit() else 0
        if users.get(userid) != f["pass"]:
            raise Fail("unknown user")
    else:
        userid = new_user(by_mac, f["mac"])
    return dict(TEXTS, userid=userid, isbuy=0, pstatus=0)


def getbeiyunlist(f):
    after = [a for a in ARTICLES if a["id"] > int(f["lastid"])]
    page = [{k: a[k] for k in ("id", "icon", "title")} for a in after[:PAGE]]
    return {"list": page, "hasnextpage": int(len(after) > PAGE),
            "lastid": page[-1]["id"] if page else int(f["lastid"])}


def getbeiyundetail(f):
    for a in ARTICLES:
        if str(a["id"]) == f["id"]:
            return {"content": a["content"]}
    raise Fail("no such article")


def tongji(f):
    reports.append(f)
    print("use report %d: %s" % (len(reports), f), flush=True)
    return {}


def bugcollect(f):
    if not f["content"]:
        raise Fail("no content")
    bugs.append(f)
    print("bug report %d: %s" % (len(bugs), f), flush=True)
    return {}


def getalipayorderinfor(f):
    userid = int(f["userid"]) if f["userid"].isdigit() else 0
    if userid not in users:
        raise Fail("unknown user")
    return {"orderinfo": "app=%s&userid=%d&order=%d" % (f["appname"], userid, next(orders))}


PAGES = {"/getverifycode.php": getverifycode, "/login_verifycode.php": login_verifycode,
         "/getuserinfor.php": getuserinfor, "/getbeiyunlist.php": getbeiyunlist,
         "/getbeiyundetail.php": getbeiyundetail, "/tongji.php": tongji, "/bugcollect.php": bugcollect,
         "/alp/getalipayorderinfor.php": getalipayorderinfor}


class Handler(BaseHTTPRequestHandler):
    def do_GET(self):
        if self.path != "/getcontent.php":
            return self.send_error(404)
        self.answer({"errorCode": 0, "content": CONTENT})

    def do_POST(self):
        if self.path not in PAGES:
            return self.send_error(404)
        body = self.rfile.read(int(self.headers.get("Content-Length", 0))).decode()
        form = {k: v[0] for k, v in parse_qs(body, keep_blank_values=True).items()}
        try:
            token = form.get("token", "")
            if form.get("data") != hashlib.md5(("token=%s&key=%s" % (token, KEY)).encode()).hexdigest():
                raise Fail("bad signature")
            with lock:
                answer = PAGES[self.path](form)
            self.answer(dict(answer, errorCode=0))
        except (Fail, KeyError, ValueError) as e:
            self.answer({"errorCode": 1, "errorMsg": str(e)})

    def answer(self, obj):
        body = json.dumps(obj).encode()
        self.send_response(200)
        self.send_header("Content-Type", "application/json; charset=utf-8")
        self.send_header("Content-Length", str(len(body)))
        self.end_headers()
        self.wfile.write(body)

    def log_message(self, *args):
        pass


if __name__ == "__main__":
    server = ThreadingHTTPServer(("127.0.0.1", int(sys.argv[1]) if len(sys.argv) > 1 else 8080), Handler)
    print(server.server_address[1], flush=True)
    server.serve_forever()
