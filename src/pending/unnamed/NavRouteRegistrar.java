/*
 * Fills a navigation graph builder with composable destinations, one set chosen by kind: kind 0
 * adds the sign-in flow (login, register, email verification, forgot and reset), and any other
 * kind adds the main screens from home through the settings pages. Each destination pairs a route
 * pattern, a list of named arguments for its placeholders, and a ComposableBlock wrapping a
 * RouteContent that carries the navigator and a screen selector byte. apply always returns
 * UnitValue.instance.
 */
package unnamed;

import java.util.List;

import kotlin.collections.CollectionsKt;

public final class NavRouteRegistrar implements ComposeLambda {
    public final byte kind;
    public final NavigationController navigator;

    public NavRouteRegistrar(NavigationController navigator, byte kind) {
        this.kind = kind;
        this.navigator = navigator;
    }

    @Override
    public final Object apply(Object p1) {
        byte kind = this.kind;
        UnitValue unit = UnitValue.instance;
        NavigationController navigator = this.navigator;
        RouteGraphBuilder builder = (RouteGraphBuilder) p1;
        switch (kind) {
            case 0:
                // getClass() throws NullPointerException on a null builder before any destination
                // is added.
                builder.getClass();
                // RouteContent kinds 0 to 4 are used here and 5 to 25 in the other branch, each
                // exactly once across both branches.
                RouteContent route = new RouteContent(navigator, (byte) 0);
                // The final argument is 254 where the argument list is null and 252 where a list
                // is given; every call in both branches keeps that pairing.
                ComposeHelpers.composable(builder, "login", null, new ComposableBlock(-2082297946, true, route), 254);
                route = new RouteContent(navigator, (byte) 1);
                ComposeHelpers.composable(builder, "register", null, new ComposableBlock(-868615971, true, route), 254);
                // Every {name} placeholder in a pattern has a navArgument of the same name,
                // whether it sits in the path, as in verify/{email}, or in the query, as in
                // forgot?id={id}.
                List list = CollectionsKt.listOf(JsonUtils.navArgument("email", new ArgType((byte) 6)));
                route = new RouteContent(navigator, (byte) 2);
                ComposeHelpers.composable(builder, "verify/{email}", list, new ComposableBlock(-1692297442, true, route), 252);
                list = CollectionsKt.listOf(JsonUtils.navArgument("id", new ArgType((byte) 8)));
                route = new RouteContent(navigator, (byte) 3);
                ComposeHelpers.composable(builder, "forgot?id={id}", list, new ComposableBlock(1778988383, true, route), 252);
                list = CollectionsKt.listOf(JsonUtils.navArgument("to", new ArgType((byte) 9)));
                route = new RouteContent(navigator, (byte) 4);
                ComposeHelpers.composable(builder, "reset/{to}", list, new ComposableBlock(955306912, true, route), 252);
                break;
            default:
                builder.getClass();
                // The integer keys of the ComposableBlocks all differ from one another across both
                // branches.
                List list2 = CollectionsKt.listOf(JsonUtils.navArgument("tab", new ArgType((byte) 10)));
                RouteContent route2 = new RouteContent(navigator, (byte) 11);
                ComposeHelpers.composable(builder, "home?tab={tab}", list2, new ComposableBlock(1961328373, true, route2), 252);
                // Routes with several arguments build their list with ListUtils.listOfAll from an
                // array; single-argument routes use listOf.
                list2 = ListUtils.listOfAll(new RouteArgument[]{JsonUtils.navArgument("pageId", new ArgType((byte) 19)), JsonUtils.navArgument("name", new ArgType((byte) 20)), JsonUtils.navArgument("video", new ArgType((byte) 21))});
                route2 = new RouteContent(navigator, (byte) 22);
                ComposeHelpers.composable(builder, "compose?pageId={pageId}&name={name}&video={video}", list2, new ComposableBlock(-1119956948, true, route2), 252);
                route2 = new RouteContent(navigator, (byte) 23);
                // The bare match route and match/{id} below are separate destinations, the first
                // without arguments and the second with one.
                ComposeHelpers.composable(builder, "match", null, new ComposableBlock(-1943638419, true, route2), 254);
                List listArg = CollectionsKt.listOf(JsonUtils.navArgument("id", new ArgType((byte) 22)));
                RouteContent routeArg = new RouteContent(navigator, (byte) 24);
                ComposeHelpers.composable(builder, "match/{id}", listArg, new ComposableBlock(1527647406, true, routeArg), 252);
                routeArg = new RouteContent(navigator, (byte) 25);
                ComposeHelpers.composable(builder, "pages", null, new ComposableBlock(703965935, true, routeArg), 254);
                routeArg = new RouteContent(navigator, (byte) 5);
                ComposeHelpers.composable(builder, "pages/new", null, new ComposableBlock(-119715536, true, routeArg), 254);
                listArg = CollectionsKt.listOf(JsonUtils.navArgument("slug", new ArgType((byte) 11)));
                routeArg = new RouteContent(navigator, (byte) 6);
                ComposeHelpers.composable(builder, "page/{slug}", listArg, new ComposableBlock(-943397007, true, routeArg), 252);
                listArg = CollectionsKt.listOf(JsonUtils.navArgument("id", new ArgType((byte) 12)));
                routeArg = new RouteContent(navigator, (byte) 7);
                ComposeHelpers.composable(builder, "post/{id}", listArg, new ComposableBlock(-1767078478, true, routeArg), 252);
                listArg = CollectionsKt.listOf(JsonUtils.navArgument("username", new ArgType((byte) 14)));
                routeArg = new RouteContent(navigator, (byte) 8);
                ComposeHelpers.composable(builder, "user/{username}", listArg, new ComposableBlock(1704207347, true, routeArg), 252);
                routeArg = new RouteContent(navigator, (byte) 9);
                ComposeHelpers.composable(builder, "profile/edit", null, new ComposableBlock(880525876, true, routeArg), 254);
                listArg = CollectionsKt.listOf(JsonUtils.navArgument("username", new ArgType((byte) 15)));
                routeArg = new RouteContent(navigator, (byte) 10);
                ComposeHelpers.composable(builder, "chat/{username}", listArg, new ComposableBlock(-1629354720, true, routeArg), 252);
                routeArg = new RouteContent(navigator, (byte) 12);
                ComposeHelpers.composable(builder, "groups", null, new ComposableBlock(1841931105, true, routeArg), 254);
                // The group route combines a path argument with a query argument, both declared in
                // one list.
                list2 = ListUtils.listOfAll(new RouteArgument[]{JsonUtils.navArgument("id", new ArgType((byte) 16)), JsonUtils.navArgument("manage", new ArgType((byte) 17))});
                routeArg = new RouteContent(navigator, (byte) 13);
                ComposeHelpers.composable(builder, "group/{id}?manage={manage}", list2, new ComposableBlock(1018249634, true, routeArg), 252);
                routeArg = new RouteContent(navigator, (byte) 14);
                ComposeHelpers.composable(builder, "notifications", null, new ComposableBlock(194568163, true, routeArg), 254);
                routeArg = new RouteContent(navigator, (byte) 15);
                ComposeHelpers.composable(builder, "search", null, new ComposableBlock(-629113308, true, routeArg), 254);
                routeArg = new RouteContent(navigator, (byte) 16);
                // The settings pages register as sibling routes sharing a settings/ prefix, none
                // of them with arguments.
                ComposeHelpers.composable(builder, "settings", null, new ComposableBlock(-1452794779, true, routeArg), 254);
                routeArg = new RouteContent(navigator, (byte) 17);
                ComposeHelpers.composable(builder, "settings/language", null, new ComposableBlock(2018491046, true, routeArg), 254);
                routeArg = new RouteContent(navigator, (byte) 18);
                ComposeHelpers.composable(builder, "settings/password", null, new ComposableBlock(1194809575, true, routeArg), 254);
                routeArg = new RouteContent(navigator, (byte) 19);
                ComposeHelpers.composable(builder, "settings/keys", null, new ComposableBlock(371128104, true, routeArg), 254);
                routeArg = new RouteContent(navigator, (byte) 20);
                ComposeHelpers.composable(builder, "settings/devices", null, new ComposableBlock(-452553367, true, routeArg), 254);
                routeArg = new RouteContent(navigator, (byte) 21);
                ComposeHelpers.composable(builder, "settings/delete", null, new ComposableBlock(-1393676545, true, routeArg), 254);
                break;
        }
        return unit;
    }
}
