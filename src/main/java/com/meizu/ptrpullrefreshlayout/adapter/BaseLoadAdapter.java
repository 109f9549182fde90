package com.meizu.ptrpullrefreshlayout.adapter; public class BaseLoadAdapter {}
