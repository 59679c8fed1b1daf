#!/usr/bin/env python3
"""Stand-in for the MobAPI server: answers UserLogin and GetOutletCount from a data file.
Usage: python3 stubs/mobapi.py PORT stubs/data.json"""
import json
import sys
from http.server import BaseHTTPRequestHandler, HTTPServer

BASE = "/MobAPI/api/Employees/"
USER_FIELDS = ("sUserId", "sUserName", "iStateCode", "sStateName", "iProjectCode", "sProjectName")


def user_login(data, request):
    for user in data["users"]:
        if user["sLoginId"] == request.get("sLoginId") and user["sPassword"] == request.get("sPassword"):
            return {"status": 1, "userLoginDataList": [{key: user[key] for key in USER_FIELDS}]}
    return {"status": 0}


def get_outlet_count(data, request):
    # The app sends the state and project codes under the keys sStateName and sProjectName.
    outlets = [o for o in data["outlets"]
               if o["iStateCode"] == request.get("sStateName") and o["iProjectCode"] == request.get("sProjectName")]
    if not outlets:
        return {"status": 0}
    tagged = [o for o in outlets if o.get("sLatitude") and o.get("sLongitude")]
    return {"status": 1, "userLoginDataList": [
        {"iTotalOutlet": len(outlets), "iTotalCompleteLatLongOutlet": len(tagged)}]}


ROUTES = {BASE + "UserLogin": user_login, BASE + "GetOutletCount": get_outlet_count}


class Handler(BaseHTTPRequestHandler):
    def do_POST(self):
        route = ROUTES.get(self.path)
        if route is None:
            self.send_error(404)
            return
        request = json.loads(self.rfile.read(int(self.headers.get("Content-Length", 0))) or b"{}")
        body = json.dumps(route(self.server.data, request)).encode()
        self.send_response(200)
        self.send_header("Content-Length", str(len(body)))
        self.end_headers()
        self.wfile.write(body)


if __name__ == "__main__":
    server = HTTPServer(("127.0.0.1", int(sys.argv[1])), Handler)
    with open(sys.argv[2]) as f:
        server.data = json.load(f)
    server.serve_forever()
