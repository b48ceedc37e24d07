-- Tables and columns the queries (api.database.queries) and the user classes read and write.
-- One row per player in the per-game tables, keyed by users.id as user_id. JSON data is kept as text.

-- GlobalDataQuery (as its CREATE statement has it)
CREATE TABLE IF NOT EXISTS users (
    id bigint(20) UNSIGNED NOT NULL AUTO_INCREMENT,
    username varchar(16),
    realname varchar(16),
    uuid varchar(36),
    PRIMARY KEY (id),
    UNIQUE KEY username (username)
) ENGINE=InnoDB DEFAULT CHARSET=latin1;

-- GameGlobalDataQuery and GameUserImpl: network-wide game data of a player
CREATE TABLE IF NOT EXISTS games_global (
    user_id bigint(20) UNSIGNED NOT NULL,
    experience int(11) NOT NULL DEFAULT 0,
    PRIMARY KEY (user_id)
) ENGINE=InnoDB DEFAULT CHARSET=utf8mb4;

-- MainLobbyDataQuery and LobbyUserImpl.getGameData() on the main lobby, which keeps no game data
-- but the lobby games' stats
CREATE TABLE IF NOT EXISTS main_lobby (
    user_id bigint(20) UNSIGNED NOT NULL,
    stats mediumtext,
    PRIMARY KEY (user_id)
) ENGINE=InnoDB DEFAULT CHARSET=utf8mb4;

-- GameLobbyDataQuery and LobbyUserImpl.getData()
CREATE TABLE IF NOT EXISTS games_lobby (
    user_id bigint(20) UNSIGNED NOT NULL,
    gems int(11) NOT NULL DEFAULT 0,
    settings text,
    boxes text,
    cosmetics mediumtext,
    level_rewards text,
    boosters text,
    deliveries text,
    announcements text,
    vote_data text,
    vanished tinyint(1) NOT NULL DEFAULT 0,
    skull_hunt text,
    activeHead int(11) NOT NULL DEFAULT 0,
    activeChestplate int(11) NOT NULL DEFAULT 0,
    activeLeggings int(11) NOT NULL DEFAULT 0,
    activeBoots int(11) NOT NULL DEFAULT 0,
    activeCloak int(11) NOT NULL DEFAULT 0,
    activeMorph int(11) NOT NULL DEFAULT 0,
    activeParticle int(11) NOT NULL DEFAULT 0,
    activeGadget int(11) NOT NULL DEFAULT 0,
    activeMount int(11) NOT NULL DEFAULT 0,
    activeClickEffect int(11) NOT NULL DEFAULT 0,
    PRIMARY KEY (user_id)
) ENGINE=InnoDB DEFAULT CHARSET=utf8mb4;

-- GameBedWarsQuery: the in-game data (LobbyUserImpl.getGameData()/loadInGameData) plus quick_buy
-- and rejoin (BedUserImpl, LobbyBedWarsUserImpl)
CREATE TABLE IF NOT EXISTS bedwars_global (
    user_id bigint(20) UNSIGNED NOT NULL,
    coins int(11) NOT NULL DEFAULT 0,
    brains int(11) NOT NULL DEFAULT 0,
    brainwash_cooldown bigint(20) NOT NULL DEFAULT 0,
    max_brains int(11) NOT NULL DEFAULT 0,
    brains_drop int(11) NOT NULL DEFAULT 0,
    talents text,
    missions text,
    missions_auto tinyint(1) DEFAULT NULL,
    contracts text,
    unlocked_cosmetics mediumtext,
    arrow_trail int(11) NOT NULL DEFAULT 100,
    win_effect int(11) NOT NULL DEFAULT 1,
    kill_message int(11) NOT NULL DEFAULT 0,
    death_effect int(11) NOT NULL DEFAULT 200,
    fireball_trail int(11) NOT NULL DEFAULT 300,
    wood_type int(11) NOT NULL DEFAULT 501,
    bed_destroy int(11) NOT NULL DEFAULT 600,
    shopkeeper_skin int(11) NOT NULL DEFAULT 700,
    stats mediumtext,
    quick_buy text,
    rejoin text,
    PRIMARY KEY (user_id)
) ENGINE=InnoDB DEFAULT CHARSET=utf8mb4;

-- GameSkyWarsQuery: the in-game data plus boxes and kits (SkyUserImpl)
CREATE TABLE IF NOT EXISTS skywars_global (
    user_id bigint(20) UNSIGNED NOT NULL,
    coins int(11) NOT NULL DEFAULT 0,
    brains int(11) NOT NULL DEFAULT 0,
    brainwash_cooldown bigint(20) NOT NULL DEFAULT 0,
    max_brains int(11) NOT NULL DEFAULT 0,
    brains_drop int(11) NOT NULL DEFAULT 0,
    talents text,
    missions text,
    missions_auto tinyint(1) DEFAULT NULL,
    contracts text,
    unlocked_cosmetics mediumtext,
    arrow_trail int(11) NOT NULL DEFAULT 100,
    win_effect int(11) NOT NULL DEFAULT 1,
    kill_message int(11) NOT NULL DEFAULT 0,
    death_effect int(11) NOT NULL DEFAULT 200,
    fireball_trail int(11) NOT NULL DEFAULT 300,
    wood_type int(11) NOT NULL DEFAULT 501,
    bed_destroy int(11) NOT NULL DEFAULT 600,
    shopkeeper_skin int(11) NOT NULL DEFAULT 700,
    stats mediumtext,
    boxes text,
    kits text,
    PRIMARY KEY (user_id)
) ENGINE=InnoDB DEFAULT CHARSET=utf8mb4;

-- GameTheBridgeQuery: the in-game data
CREATE TABLE IF NOT EXISTS thebridge_global (
    user_id bigint(20) UNSIGNED NOT NULL,
    coins int(11) NOT NULL DEFAULT 0,
    brains int(11) NOT NULL DEFAULT 0,
    brainwash_cooldown bigint(20) NOT NULL DEFAULT 0,
    max_brains int(11) NOT NULL DEFAULT 0,
    brains_drop int(11) NOT NULL DEFAULT 0,
    talents text,
    missions text,
    missions_auto tinyint(1) DEFAULT NULL,
    contracts text,
    unlocked_cosmetics mediumtext,
    arrow_trail int(11) NOT NULL DEFAULT 100,
    win_effect int(11) NOT NULL DEFAULT 1,
    kill_message int(11) NOT NULL DEFAULT 0,
    death_effect int(11) NOT NULL DEFAULT 200,
    fireball_trail int(11) NOT NULL DEFAULT 300,
    wood_type int(11) NOT NULL DEFAULT 501,
    bed_destroy int(11) NOT NULL DEFAULT 600,
    shopkeeper_skin int(11) NOT NULL DEFAULT 700,
    stats mediumtext,
    PRIMARY KEY (user_id)
) ENGINE=InnoDB DEFAULT CHARSET=utf8mb4;

-- GamePermissionQuery (as its CREATE statement has it)
CREATE TABLE IF NOT EXISTS games_permissions (
    id int(11) NOT NULL AUTO_INCREMENT,
    username varchar(16) NOT NULL,
    permission varchar(100) DEFAULT NULL,
    PRIMARY KEY (id),
    KEY username (username)
) ENGINE=InnoDB DEFAULT CHARSET=latin1;

-- GameQueueQuery: queued rewards and purchases; content is the queue data's encoded JSON
CREATE TABLE IF NOT EXISTS games_queue (
    queue_id int(11) NOT NULL AUTO_INCREMENT,
    user_id bigint(20) UNSIGNED NOT NULL,
    content text NOT NULL,
    deleted tinyint(1) NOT NULL DEFAULT 0,
    PRIMARY KEY (queue_id),
    KEY user_id (user_id)
) ENGINE=InnoDB DEFAULT CHARSET=utf8mb4;

CREATE TABLE IF NOT EXISTS games_queue_logs (
    user_id bigint(20) UNSIGNED NOT NULL,
    content text NOT NULL,
    KEY user_id (user_id)
) ENGINE=InnoDB DEFAULT CHARSET=utf8mb4;

-- ContractQuery: one row per game type (name); times in epoch milliseconds
CREATE TABLE IF NOT EXISTS contracts_timings (
    name varchar(32) NOT NULL,
    reset bigint(20) NOT NULL DEFAULT 0,
    next_reset bigint(20) NOT NULL DEFAULT 0,
    prev_contract_changes text,
    active_contracts text,
    PRIMARY KEY (name)
) ENGINE=InnoDB DEFAULT CHARSET=utf8mb4;

-- SeasonalHalloweenGateTask: the first row's announce flag
CREATE TABLE IF NOT EXISTS halloween_gate (
    announce tinyint(1) NOT NULL DEFAULT 0
) ENGINE=InnoDB DEFAULT CHARSET=utf8mb4;

-- LobbyUserImpl: the expiry (epoch ms) of a time-limited Crystal rank, for linked Discord accounts
CREATE TABLE IF NOT EXISTS discord_users (
    user_id bigint(20) UNSIGNED NOT NULL,
    monthly_rank bigint(20) NOT NULL DEFAULT 0,
    PRIMARY KEY (user_id)
) ENGINE=InnoDB DEFAULT CHARSET=utf8mb4;

-- CmdYouTube: players allowed to use the YouTube fun items
CREATE TABLE IF NOT EXISTS games_youtubefun (
    username varchar(16) NOT NULL,
    PRIMARY KEY (username)
) ENGINE=InnoDB DEFAULT CHARSET=utf8mb4;

-- MapVote: a player's rating (1 to 5) of a map, by the server's map vote name
CREATE TABLE IF NOT EXISTS map_votes (
    map_name varchar(64) NOT NULL,
    user_id bigint(20) UNSIGNED NOT NULL,
    rating tinyint(4) NOT NULL,
    PRIMARY KEY (map_name, user_id)
) ENGINE=InnoDB DEFAULT CHARSET=utf8mb4;
