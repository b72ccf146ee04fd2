package com.baidu.mapapi.search.route;

import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.search.core.BusInfo;
import com.baidu.mapapi.search.core.PriceInfo;
import com.baidu.mapapi.search.core.RouteLine;
import com.baidu.mapapi.search.core.RouteNode;
import com.baidu.mapapi.search.core.SearchResult;
import com.baidu.mapapi.search.data.PlaceData;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;
import java.util.List;
import java.util.Locale;

/**
 * Stand-in for Baidu Map SDK's RoutePlanSearch: plans routes offline. Plan nodes given by city and place
 * name are looked up in the offline data (PlaceData): none found gives RESULT_NOT_FOUND, several partial
 * matches and no exact one give AMBIGUOUS_ROURE_ADDR. Walking, biking and driving routes are one straight
 * leg from start to end, its length the great-circle distance and its time from a speed per mode. Transit
 * plans ride one line of the offline data (walk to its nearest stop, ride, walk on), one plan per line that
 * helps, ranked by the tactics; with none, the plan is the walk. Results arrive on the main looper.
 */
public class RoutePlanSearch {

    private static final double WALK_SPEED = 1.2;
    private static final double BIKE_SPEED = 4.0;
    private static final double EBIKE_SPEED = 6.0;
    private static final double DRIVE_SPEED = 10.0;
    private static final double BUS_SPEED = 6.0;
    private static final double SUBWAY_SPEED = 10.0;
    /** Farthest walk to or from a stop in a transit plan, in metres. */
    private static final double MAX_STOP_WALK = 2000;
    /** A point this close to a place takes its name, in metres. */
    private static final double NAME_RADIUS = 300;

    private OnGetRoutePlanResultListener listener;
    private boolean destroyed;

    public static RoutePlanSearch newInstance() {
        return new RoutePlanSearch();
    }

    public void setOnGetRoutePlanResultListener(OnGetRoutePlanResultListener listener) {
        this.listener = listener;
    }

    public boolean walkingSearch(WalkingRoutePlanOption option) {
        if (destroyed || option == null) {
            return false;
        }
        WalkingRouteResult result = new WalkingRouteResult();
        RouteNode[] ends = resolveEnds(option.from, option.to, result);
        if (ends != null) {
            WalkingRouteLine line = new WalkingRouteLine();
            result.setRouteLines(Collections.singletonList(
                    straight(line, new WalkingRouteLine.WalkingStep(), ends, WALK_SPEED, "步行")));
        }
        post(() -> listener.onGetWalkingRouteResult(result));
        return true;
    }

    public boolean bikingSearch(BikingRoutePlanOption option) {
        if (destroyed || option == null) {
            return false;
        }
        BikingRouteResult result = new BikingRouteResult();
        RouteNode[] ends = resolveEnds(option.from, option.to, result);
        if (ends != null) {
            BikingRouteLine line = new BikingRouteLine();
            double speed = option.ridingType == 1 ? EBIKE_SPEED : BIKE_SPEED;
            result.setRouteLines(Collections.singletonList(
                    straight(line, new BikingRouteLine.BikingStep(), ends, speed, "骑行")));
        }
        post(() -> listener.onGetBikingRouteResult(result));
        return true;
    }

    public boolean drivingSearch(DrivingRoutePlanOption option) {
        if (destroyed || option == null) {
            return false;
        }
        DrivingRouteResult result = new DrivingRouteResult();
        RouteNode[] ends = resolveEnds(option.from, option.to, result);
        if (ends != null) {
            DrivingRouteLine line = new DrivingRouteLine();
            result.setRouteLines(Collections.singletonList(
                    straight(line, new DrivingRouteLine.DrivingStep(), ends, DRIVE_SPEED, "驾车")));
        }
        post(() -> listener.onGetDrivingRouteResult(result));
        return true;
    }

    public boolean masstransitSearch(MassTransitRoutePlanOption option) {
        if (destroyed || option == null) {
            return false;
        }
        MassTransitRouteResult result = new MassTransitRouteResult();
        RouteNode[] ends = resolveEnds(option.from, option.to, result);
        if (ends != null) {
            result.setRouteLines(transitPlans(ends[0], ends[1], option.tacticsIncity));
        }
        post(() -> listener.onGetMassTransitRouteResult(result));
        return true;
    }

    public void destroy() {
        destroyed = true;
        listener = null;
    }

    private void post(Runnable deliver) {
        PlaceData.post(() -> {
            if (!destroyed && listener != null) {
                deliver.run();
            }
        });
    }

    /** Start and end as route nodes, or null with the result's error set. */
    private static RouteNode[] resolveEnds(PlanNode from, PlanNode to, SearchResult result) {
        RouteNode[] ends = new RouteNode[2];
        PlanNode[] nodes = {from, to};
        for (int i = 0; i < 2; i++) {
            PlanNode n = nodes[i];
            RouteNode node = new RouteNode();
            if (n == null) {
                result.error = SearchResult.ERRORNO.RESULT_NOT_FOUND;
                return null;
            }
            if (n.location != null) {
                node.setLocation(n.location);
                PlaceData.Place near = PlaceData.nearest(n.location, NAME_RADIUS);
                node.setTitle(near != null ? near.name : "");
                node.setUid(near != null ? near.uid : "");
            } else {
                List<PlaceData.Place> found = n.name == null || n.name.trim().isEmpty() || PlaceData.city(n.city) == null
                        ? Collections.emptyList() : PlaceData.search(n.name, n.city);
                PlaceData.Place place = null;
                for (PlaceData.Place p : found) {
                    if (p.name.equals(n.name.trim())) {
                        place = p;
                        break;
                    }
                }
                if (place == null && found.size() == 1) {
                    place = found.get(0);
                }
                if (place == null) {
                    result.error = found.isEmpty()
                            ? SearchResult.ERRORNO.RESULT_NOT_FOUND : SearchResult.ERRORNO.AMBIGUOUS_ROURE_ADDR;
                    return null;
                }
                node.setLocation(place.location());
                node.setTitle(place.name);
                node.setUid(place.uid);
            }
            ends[i] = node;
        }
        return ends;
    }

    private static <T extends LegStep, L extends RouteLine<T>> L straight(L line, T step, RouteNode[] ends,
            double speed, String verb) {
        LatLng a = ends[0].getLocation();
        LatLng b = ends[1].getLocation();
        int distance = (int) Math.round(PlaceData.distance(a, b));
        int duration = (int) Math.round(distance / speed);
        step.setEntrance(ends[0]);
        step.setExit(ends[1]);
        step.setDirection(bearing(a, b));
        step.setWayPoints(new ArrayList<>(Arrays.asList(a, b)));
        step.setDistance(distance);
        step.setDuration(duration);
        step.setInstructions(verb + distance + "米到达" + ends[1].getTitle());
        line.setStarting(ends[0]);
        line.setTerminal(ends[1]);
        line.setTitle(ends[0].getTitle() + "-" + ends[1].getTitle());
        line.setSteps(new ArrayList<>(Collections.singletonList(step)));
        line.setDistance(distance);
        line.setDuration(duration);
        return line;
    }

    /** Heading from a to b in whole degrees clockwise from north. */
    private static int bearing(LatLng a, LatLng b) {
        double lat1 = Math.toRadians(a.latitude);
        double lat2 = Math.toRadians(b.latitude);
        double dLng = Math.toRadians(b.longitude - a.longitude);
        double y = Math.sin(dLng) * Math.cos(lat2);
        double x = Math.cos(lat1) * Math.sin(lat2) - Math.sin(lat1) * Math.cos(lat2) * Math.cos(dLng);
        return (int) Math.round((Math.toDegrees(Math.atan2(y, x)) + 360) % 360);
    }

    /** One plan per line whose ride beats walking all the way, ranked by the tactics; else the walk. */
    private static List<MassTransitRouteLine> transitPlans(RouteNode start, RouteNode end,
            MassTransitRoutePlanOption.TacticsIncity tactics) {
        LatLng a = start.getLocation();
        LatLng b = end.getLocation();
        double walkAll = PlaceData.distance(a, b) / WALK_SPEED;
        List<MassTransitRouteLine> plans = new ArrayList<>();
        List<Double> walks = new ArrayList<>();
        for (PlaceData.Line line : PlaceData.lines()) {
            if (line.subway && tactics == MassTransitRoutePlanOption.TacticsIncity.ETRANS_NO_SUBWAY) {
                continue;
            }
            int bestOn = -1;
            int bestOff = -1;
            double bestTime = walkAll;
            for (int i = 0; i < line.stops.size(); i++) {
                double walkOn = PlaceData.distance(a, line.stops.get(i).location());
                for (int j = 0; j < line.stops.size(); j++) {
                    double walkOff = PlaceData.distance(line.stops.get(j).location(), b);
                    if (i == j || walkOn > MAX_STOP_WALK || walkOff > MAX_STOP_WALK) {
                        continue;
                    }
                    double time = (walkOn + walkOff) / WALK_SPEED + ride(line, i, j) / speed(line);
                    if (time < bestTime) {
                        bestTime = time;
                        bestOn = i;
                        bestOff = j;
                    }
                }
            }
            if (bestOn >= 0) {
                plans.add(transitPlan(start, end, line, bestOn, bestOff));
                walks.add(PlaceData.distance(a, line.stops.get(bestOn).location())
                        + PlaceData.distance(line.stops.get(bestOff).location(), b));
            }
        }
        if (plans.isEmpty()) {
            plans.add(transitPlan(start, end, null, -1, -1));
            return plans;
        }
        List<Integer> order = new ArrayList<>();
        for (int i = 0; i < plans.size(); i++) {
            order.add(i);
        }
        if (tactics == MassTransitRoutePlanOption.TacticsIncity.ETRANS_LEAST_WALK) {
            order.sort(Comparator.comparingDouble(walks::get));
        } else {
            order.sort(Comparator.comparingInt(i -> plans.get(i).getDuration()));
        }
        List<MassTransitRouteLine> ranked = new ArrayList<>();
        for (int i : order) {
            ranked.add(plans.get(i));
        }
        return ranked;
    }

    private static double speed(PlaceData.Line line) {
        return line.subway ? SUBWAY_SPEED : BUS_SPEED;
    }

    /** Length of the ride between stops i and j of the line, along its stops. */
    private static double ride(PlaceData.Line line, int i, int j) {
        double d = 0;
        int step = i < j ? 1 : -1;
        for (int k = i; k != j; k += step) {
            d += PlaceData.distance(line.stops.get(k).location(), line.stops.get(k + step).location());
        }
        return d;
    }

    /** Walk to stop on, ride the line to stop off, walk to the end; a null line means walk all the way. */
    private static MassTransitRouteLine transitPlan(RouteNode start, RouteNode end, PlaceData.Line line,
            int on, int off) {
        List<List<MassTransitRouteLine.TransitStep>> groups = new ArrayList<>();
        List<PriceInfo> prices = new ArrayList<>();
        if (line == null) {
            groups.add(Collections.singletonList(walk(start.getLocation(), end.getLocation(), end.getTitle())));
        } else {
            PlaceData.Place first = line.stops.get(on);
            PlaceData.Place last = line.stops.get(off);
            if (PlaceData.distance(start.getLocation(), first.location()) >= 1) {
                groups.add(Collections.singletonList(walk(start.getLocation(), first.location(), first.name)));
            }
            groups.add(Collections.singletonList(busStep(line, on, off)));
            if (PlaceData.distance(last.location(), end.getLocation()) >= 1) {
                groups.add(Collections.singletonList(walk(last.location(), end.getLocation(), end.getTitle())));
            }
            PriceInfo price = new PriceInfo();
            price.setTicketPrice(Math.abs(off - on) * 2 >= line.stops.size() ? line.maxPrice : line.basePrice);
            prices.add(price);
        }
        List<MassTransitRouteLine.TransitStep> all = new ArrayList<>();
        int distance = 0;
        int duration = 0;
        for (List<MassTransitRouteLine.TransitStep> group : groups) {
            all.addAll(group);
            for (MassTransitRouteLine.TransitStep s : group) {
                distance += s.getDistance();
                duration += s.getDuration();
            }
        }
        MassTransitRouteLine plan = new MassTransitRouteLine();
        plan.setStarting(start);
        plan.setTerminal(end);
        plan.setTitle(line == null ? "步行" : line.name);
        plan.setSteps(all);
        plan.setNewSteps(groups);
        plan.setPriceInfo(prices);
        plan.setDistance(distance);
        plan.setDuration(duration);
        plan.setArriveTime(new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.CHINA)
                .format(new Date(System.currentTimeMillis() + duration * 1000L)));
        return plan;
    }

    private static MassTransitRouteLine.TransitStep walk(LatLng a, LatLng b, String to) {
        MassTransitRouteLine.TransitStep step = new MassTransitRouteLine.TransitStep();
        int distance = (int) Math.round(PlaceData.distance(a, b));
        step.setVehileType(MassTransitRouteLine.TransitStep.StepVehicleInfoType.ESTEP_WALK);
        step.setStartLocation(a);
        step.setEndLocation(b);
        step.setWayPoints(new ArrayList<>(Arrays.asList(a, b)));
        step.setDistance(distance);
        step.setDuration((int) Math.round(distance / WALK_SPEED));
        step.setInstructions("步行" + distance + "米到达" + to);
        return step;
    }

    private static MassTransitRouteLine.TransitStep busStep(PlaceData.Line line, int on, int off) {
        List<LatLng> points = new ArrayList<>();
        List<RouteNode> stops = new ArrayList<>();
        int step = on < off ? 1 : -1;
        for (int k = on; ; k += step) {
            PlaceData.Place stop = line.stops.get(k);
            points.add(stop.location());
            RouteNode node = new RouteNode();
            node.setTitle(stop.name);
            node.setUid(stop.uid);
            node.setLocation(stop.location());
            stops.add(node);
            if (k == off) {
                break;
            }
        }
        PlaceData.Place first = line.stops.get(on);
        PlaceData.Place last = line.stops.get(off);
        BusInfo bus = new BusInfo();
        bus.setName(line.name);
        bus.setType(line.subway ? 1 : 0);
        bus.setDepartureStation(first.name);
        bus.setArriveStation(last.name);
        bus.setDepartureTime(line.firstBus);
        bus.setArriveTime(line.lastBus);
        bus.setDirectText(line.stops.get(step > 0 ? line.stops.size() - 1 : 0).name);
        bus.setStopNum(Math.abs(off - on));
        bus.setPassStopInfoList(stops);
        int distance = (int) Math.round(ride(line, on, off));
        MassTransitRouteLine.TransitStep ride = new MassTransitRouteLine.TransitStep();
        ride.setVehileType(MassTransitRouteLine.TransitStep.StepVehicleInfoType.ESTEP_BUS);
        ride.setBusInfo(bus);
        ride.setStartLocation(first.location());
        ride.setEndLocation(last.location());
        ride.setWayPoints(points);
        ride.setDistance(distance);
        ride.setDuration((int) Math.round(distance / speed(line)));
        ride.setInstructions("乘坐" + line.name + "，经过" + Math.abs(off - on) + "站，到达" + last.name);
        return ride;
    }
}
