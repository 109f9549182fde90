package com.meizu.ptrpullrefreshlayout; public class Listener {}
