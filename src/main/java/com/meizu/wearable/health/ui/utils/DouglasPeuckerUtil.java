/*
 * Thins a list of map points with the Douglas-Peucker method. simplify finds the interior point
 * farthest from the line joining the two ends, splits there and recurses while that distance
 * exceeds epsilon; otherwise it keeps only the ends. perpendicularDistance measures that distance
 * through triangleArea.
 */
package com.meizu.wearable.health.ui.utils;

import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.utils.DistanceUtil;

import java.util.ArrayList;
import java.util.List;

public class DouglasPeuckerUtil {
    // 计算每个点到起点和终点的连线的距离
    public static double perpendicularDistance(LatLng point, LatLng startPoint, LatLng endPoint) {
        // The distance is the triangle's height: 2 * area / base. Sides 3 and 4 over a base of 5
        // give area 6 and distance 2.4. If start and end coincide, the base is 0 and the distance
        // to the start point is used instead.
        double totalTwoPointDis = DistanceUtil.getDistance(startPoint, endPoint);
        double CB = DistanceUtil.getDistance(point, startPoint);
        if (totalTwoPointDis == 0) {
            return CB;
        }
        double CA = DistanceUtil.getDistance(point, endPoint);
        double BA = triangleArea(CB, CA, totalTwoPointDis);//计算三角形面积
        //由面积计算高
        double BC = 2 * BA / totalTwoPointDis;
        return BC;
    }

    /**
     * Heron's formula: sides 3, 4 and 5 give a half-perimeter of 6 and an area of sqrt(6*3*2*1) =
     * 6.
     */
    public static double triangleArea(double a, double b, double c) {
        double P = (a + b + c) / 2;
        double Area;
        Area = Math.sqrt(P * (P - a) * (P - b) * (P - c));
        return Area;
    }

    public static List<LatLng> simplify(List<LatLng> arrPoint, double epsilon) {
          // 对arrPoint进行抽稀，返回抽稀后的点列表
        double dmax = 0;
        int idex = 0;
        // An empty list throws at get(0) in the else branch; a single point comes back twice.
        int len = arrPoint.size();
        double d;
        for (int i = 1; i < len - 1; i++) {
            d = perpendicularDistance(arrPoint.get(i), arrPoint.get(0), arrPoint.get(len - 1));
            if (d > dmax) {
                dmax = d;
                idex = i;
            }
        }
        List<LatLng> ret = new ArrayList<>();
        // Example: for A, B, C with B farther than epsilon from AC, the list splits at B. The
        // halves return [A, B] and [B, C], and the merge gives [A, B, C]. Had B been within
        // epsilon, only A and C would remain.
        if (dmax > epsilon) {
            List<LatLng> recResults1 = new ArrayList<LatLng>();
            List<LatLng> recResults2 = new ArrayList<LatLng>();
            List<LatLng> first_line = new ArrayList<LatLng>();
            List<LatLng> last_line = new ArrayList<LatLng>();
            for (int j = 0; j < len; j++) {
                // The point at idex goes into both halves, so each recursion keeps it as an end.
                if (j <= idex) {
                    first_line.add(arrPoint.get(j));
                    if (j == idex) {
                        last_line.add(arrPoint.get(j));
                    }
                } else {
                    last_line.add(arrPoint.get(j));
                }
            }
            recResults1 = simplify(first_line, epsilon);
            recResults2 = simplify(last_line, epsilon);
            recResults2.remove(0);//去掉重复的分割点
            ret = recResults1;
            ret.addAll(recResults2);
        } else {
            ret.add(arrPoint.get(0));
            ret.add(arrPoint.get(len - 1));
        }
        return ret;
    }
}
